/*
 * Queries a remote tracking service over HTTP and turns its JSON reply into an Express. getExpress
 * calls fetchExpressJson, which builds a GET URL from the code type, number and company code, runs
 * it, and reads the body as UTF-8 through streamToString. Every failure path returns an empty
 * string, which the JSONObject constructor rejects, so getExpress ends in its catch and returns a
 * partly filled object. The details list is a static field that each successful parse replaces.
 */
package cn.pelvitec.express.parser;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.pelvitec.express.model.Express;
import cn.pelvitec.express.model.ExpressDetail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser
{
	/**
	 * Shared by all calls; each successful parse assigns a fresh list, so an Express returned
	 * earlier keeps its own list.
	 */
	private static List	details;

	/**
	 * Always returns a non-null Express. Details are set only when status is 1, so on any other
	 * status or a JSON error, getDetails() returns null. The request uses companyCode; the result
	 * stores companyName.
	 */
	public static Express getExpress(Context context, String companyCode, String companyName, String orderId, String compCodeType)
	{
		Log.i("JsonParser", "getExpress");
		System.out.println(companyCode+"====="+companyName+"======="+orderId+"======"+compCodeType);
		Express express = new Express();

		try
		{
			// An empty reply throws JSONException here, before the company name and order id are
			// set, so the returned object keeps "" for both.
			JSONObject rootJson = new JSONObject(fetchExpressJson(context, companyCode, orderId, compCodeType));
			// getString and getInt throw when a key is missing, so one absent field skips every
			// step after it.
			express.setMessage(rootJson.getString("message"));
			express.setStatus(rootJson.getInt("status"));
			express.setState(rootJson.getInt("state"));
			express.setCompanyName(companyName);
			express.setOrderId(orderId);

			// 返回的status=1,说明数据请求成功
			if (rootJson.getInt("status") == 1)
			{
				express.setState(rootJson.getInt("state"));

				JSONArray infoArray = rootJson.getJSONArray("data");
				details = new ArrayList();
				// Events keep the order of the data array.
				for (int i = 0; i < infoArray.length(); i++)
				{
					JSONObject itemJson = (JSONObject) infoArray.opt(i);
					ExpressDetail detail = new ExpressDetail();

					detail.setTime(itemJson.getString("time"));
					detail.setContext(itemJson.getString("context"));
					details.add(detail);
				}
				express.setDetails(details);
				return express;
			}

		}
		catch (JSONException e2)
		{
			e2.printStackTrace();
		}
		return express;

	}

	private static String fetchExpressJson(Context context, String companyCode, String orderId, String compCodeType)
	{
		Log.i("JsonParser", "fetchExpressJson");
		// Every failing path returns this unchanged: an unsupported code type, a non-200 reply or
		// an exception.
		String result = "";
		HttpGet request = null;
		// The query server's base address; the system property points it at another server.
		String server = System.getProperty("cn.pelvitec.express.server", "http://api.kuaidi100.com");
		// The number goes into the query string, so spaces and reserved characters are encoded.
		orderId = URLEncoder.encode(orderId);
		// Code type "1" uses the apione endpoint with show=0, "0" uses the api endpoint with an id
		// parameter, and any other value is rejected with a toast.
		if(compCodeType.equals("1"))
		{
			System.out.println(111111111);
			System.out.println(server + "/apione?show=0" + "&nu=" + orderId + "&com=" + companyCode);
			request = new HttpGet(server + "/apione?show=0" + "&nu=" + orderId + "&com=" + companyCode);
			
		}
		else if(compCodeType.equals("0"))
		{
			// nextInt(3) yields 0, 1 or 2, so the first id is used about one time in three and the
			// second two times in three.
			int i = new Random().nextInt(3);
			if (i == 2)
			{
				request = new HttpGet(server + "/api?id=YOUR_API_KEY_1&nu=" + orderId + "&com=" + companyCode);
			}
			else
			{
			
				request = new HttpGet(server + "/api?id=YOUR_API_KEY_2&nu=" + orderId + "&com=" + companyCode);
			}
		}
		else
		{
			Toast.makeText(context, "对不起，大发快递暂不支持该快递", Toast.LENGTH_SHORT).show();
			return result;
		}
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			HttpResponse httpResponse = httpClient.execute(request);
			// Only a 200 reply is read; any other status gives "".
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = httpResponse.getEntity();
				InputStream in = entity.getContent();
				result = streamToString(in);
			}
			else
			{
				result = "";
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, so the client's connections are released even after an
			// exception.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	private static String streamToString(InputStream is)
	{
		BufferedReader reader = null;
		try
		{
			// Reads with a buffer of 8 * 1024 * 64 = 524288 chars.
			reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8 * 1024 * 64);
		}
		catch (UnsupportedEncodingException e1)
		{
			e1.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				// readLine drops line breaks, so "\n" is added back; a non-empty result therefore
				// always ends with a newline.
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			Log.e("JsonParser streamToString", e.getLocalizedMessage(), e);
		}
		finally
		{
			try
			{
				// Closed in finally, so the stream is released whether or not reading failed.
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
