package cn.pelvitec.express.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens data.db, the database that DatabaseCopier copies from the assets. The copy carries version
 * 1 with its tables and rows; a missing file gets the same three tables, empty.
 */
public class ExpressDbHelper extends SQLiteOpenHelper
{
	public ExpressDbHelper(Context context)
	{
		// Version 1 matches the copied file, so opening the copy calls neither onCreate nor
		// onUpgrade.
		super(context, "data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Runs only when data.db does not exist yet. Every column but state is text, so ids and
		// flags compare as strings.
		db.execSQL("create table coms (id text, name text, flag text, pic text, tel text, url text)");
		db.execSQL("create table express (order_id text, company_name text, message text, state integer)");
		db.execSQL("create table express_details (order_id text, time text, context text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
