/*
 * Holds one tracking query result: the response message, the status and state codes, the order
 * number, the company name and a list of ExpressDetail events. It is Serializable so it can be
 * passed whole in an Intent extra.
 */
package cn.pelvitec.express.model;

import java.io.Serializable;
import java.util.List;

public class Express implements Serializable
{
	private String	message;
	private int		status;
	private int		state;
	/**
	 * Defaults to "", so a result whose parse failed early still has non-null identifiers.
	 */
	private String	orderId	= "";
	private String	companyName	= "";
	/**
	 * Null until setDetails runs.
	 */
	private List	details;

	public String getMessage()
	{
		return message;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setDetails(List details)
	{
		this.details = details;
	}

	public int getStatus()
	{
		return status;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public int getState()
	{
		return state;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public List getDetails()
	{
		return details;
	}

}
