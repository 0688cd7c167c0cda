/*
 * Holds one tracking event as a time string and its description text, both filled from a JSON
 * item; toString prints both fields.
 */
package cn.pelvitec.express.model;

import java.io.Serializable;

public class ExpressDetail implements Serializable
{
	private String	context; // 具体信息
	private String	time; // 时间

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getContext()
	{
		return context;
	}

	public void setContext(String context)
	{
		this.context = context;
	}

	@Override
	public String toString()
	{
		return "ExpressDetail [time=" + time + ", context=" + context + "]";
	}
}
