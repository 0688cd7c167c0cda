/*
 * Lists the rows of the coms table from the local database in a ListView, with a click listener on
 * each item. The activity opens an ExpressDao only long enough to run the query and build the
 * adapter, keeps the cursor in a field and closes it in onDestroy. An optional "flag" extra from
 * the starting Intent is stored, and the back key opens an exit confirmation.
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

import cn.pelvitec.express.adapter.CompanyAdapter;
import cn.pelvitec.express.dao.ExpressDao;

public class CompanysActivity extends Activity
{

	private ExpressDao	expressDao;
	private ListView	listView;
	Cursor				cursor;
	/**
	 * Stays "" when the Intent carries no "flag" extra.
	 */
	String				flag	= "";

	private AdapterView.OnItemClickListener itemClickListener = new CompanyItemClickListener(CompanysActivity.this);

	private void initView()
	{

		Log.i("CompanysActivity", "initView");
		expressDao = new ExpressDao(this);
		expressDao.open();
		// The adapter keeps this cursor, so it is closed in onDestroy rather than here.
		cursor = expressDao.getComs();
		System.out.println("========"+cursor.getCount());
		listView = (ListView) findViewById(R.id.my_list);
		CompanyAdapter adapter = new CompanyAdapter(cursor, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		expressDao.close();
	}

	private void showExitDialog()
	{
		// Each button is wired to a listener that is given this activity.
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("大发提示")
				.setMessage("您确定退出吗").setNegativeButton("取消", new CompanysDismissListener(CompanysActivity.this))
				.setPositiveButton("确定", new CompanysFinishListener(CompanysActivity.this)).create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.companys);
		if (this.getIntent().getStringExtra("flag") != null)
		{
			flag = this.getIntent().getStringExtra("flag");
		}
		initView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		cursor.close();
	}

	/**
	 * Back shows an exit confirmation and is consumed; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
