/*
 * Stores and reads parcel tracking results in a local SQLite database, through a connection that a
 * helper opens. open must run before any other method, because each of them uses the db field that
 * open sets, and close shuts the helper down. insert replaces an order: it deletes the order's
 * rows from express and express_details, then writes one summary row and one detail row per event.
 * The query methods return raw cursors, and the caller must close them.
 */
package cn.pelvitec.express.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.pelvitec.express.model.Express;
import cn.pelvitec.express.model.ExpressDetail;

import java.util.List;

public class ExpressDao
{
	/**
	 * Null until open runs.
	 */
	private SQLiteDatabase db;

	private ExpressDbHelper dbHelper;

	private Context	context;

	public ExpressDao(Context context)
	{
		this.context = context;
	}

	/**
	 * One ContentValues object is reused across iterations; every pass puts the same three keys,
	 * so each insert writes only the current event's time and text, all under the same order_id.
	 */
	private void insertDetails(String orderId, List details)
	{
		Log.i("ExpressDao", "insertDetails");
		ContentValues values = new ContentValues();
		for (int i = 0; i < details.size(); i++)
		{
			values.put("order_id", orderId);
			values.put("time", ((ExpressDetail) details.get(i)).getTime());
			values.put("context", ((ExpressDetail) details.get(i)).getContext());
			db.insert("express_details", null, values);
		}
	}

	/**
	 * Both tables are keyed by order_id, so clearing both lets a repeated query replace the old
	 * data instead of adding duplicate rows.
	 */
	private void deleteExpress(String orderId)
	{
		Log.i("ExpressDao", "delete");
		// execSQL runs only one statement per call
		String sql = "delete from express where order_id=?";
		String sql2 = "delete from express_details where order_id=?";
		db.execSQL(sql, new Object[] { orderId });
		db.execSQL(sql2, new Object[] { orderId });
	}

	public Cursor getComs()
	{
		Log.i("ExpressDao", "getComs");
		return db.rawQuery("select * from coms", null);
	}

	public Cursor getDetail(String orderId)
	{
		Log.i("ExpressDao", "getDetail");
		String sql = "select * from express_details where order_id=?";
		// A null id becomes the string "null" here.
		return db.rawQuery(sql, new String[] { String.valueOf(orderId) });
	}

	public void insert(Express express)
	{
		Log.i("ExpressDao", "insert");
		// Nothing is written, not even the deletion, unless the result is non-null and carries at
		// least one event.
		if (express != null && express.getDetails().size() > 0)
		{
			deleteExpress(express.getOrderId());
			ContentValues values = new ContentValues();
			values.put("order_id", express.getOrderId());
			values.put("company_name", express.getCompanyName());
			values.put("message", express.getMessage());
			values.put("state", express.getState());
			db.insert("express", null, values);
			insertDetails(express.getOrderId(), express.getDetails());
		}

	}

	public void open()
	{
		Log.i("ExpressDao", "open");
		this.dbHelper = new ExpressDbHelper(this.context);
		this.db = this.dbHelper.getWritableDatabase();
	}

	public void close()
	{
		this.dbHelper.close();
	}

	public Cursor getLocalList()
	{
		Log.i("ExpressDao", "getLocalList");
		// Yields one row per distinct company name and order number pair.
		return db.rawQuery("SELECT DISTINCT company_name,order_id" + " FROM express;", null);
	}

}
