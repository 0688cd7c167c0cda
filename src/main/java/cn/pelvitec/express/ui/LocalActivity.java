/*
 * Lists saved orders as distinct company-and-number pairs from the express table, with a click
 * listener on each item and an exit dialog on back. initView opens the dao, and the adapter is
 * filled from getLocalList.
 */
package cn.pelvitec.express.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.pelvitec.express.adapter.LocalOrderAdapter;
import cn.pelvitec.express.dao.ExpressDao;

/**
 * Shows saved orders. The dao stays open while the cursor is in use; both are closed in onDestroy.
 */
public class LocalActivity extends Activity
{

	ExpressDao								expressDao;
	private ListView						listView;
	Cursor									cursor;
	private LocalOrderAdapter				adapter;
	AdapterView.OnItemClickListener	itemClickListener	= new LocalItemClickListener(LocalActivity.this);

	private void initView()
	{
		Log.i("LocalActivity", "init");
		expressDao = new ExpressDao(this);
		expressDao.open();
		// Returns one row per distinct company name and order number pair.
		cursor = expressDao.getLocalList();
		adapter = new LocalOrderAdapter(cursor, this);
		listView = (ListView) findViewById(R.id.my_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void showExitDialog()
	{
		// Each button is wired to a listener that is given this activity.
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("大发提示")
				.setMessage("您确定退出吗").setNegativeButton("取消", new LocalDismissListener(LocalActivity.this))
				.setPositiveButton("确定", new LocalFinishListener(LocalActivity.this)).create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.local);
		initView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The cursor is closed before the dao, so it is not read after its database has been shut.
		cursor.close();
		expressDao.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and replaced by the confirmation dialog; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
