/*
 * Shows one tracking result, passed in the "express" Intent extra, as a full-screen list with a
 * back button whose listener is given this activity. When the activity is destroyed, it saves the
 * same result to the local database through ExpressDao, replacing any earlier rows for that order.
 */
package cn.pelvitec.express.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.pelvitec.express.adapter.ExpressListAdapter;
import cn.pelvitec.express.dao.ExpressDao;
import cn.pelvitec.express.model.Express;

public class ResultActivity extends Activity
{

	private Express				express;
	private ExpressDao			expressDao;
	private ListView			listView;
	private ImageButton			backButton;
	View.OnClickListener clickListener = new ResultFinishListener(ResultActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.result);
		setTitle("以下数据由快递100提供");
		// A missing extra gives null here.
		this.express = ((Express) getIntent().getSerializableExtra("express"));
		this.listView = (ListView) findViewById(R.id.my_list);
		this.backButton = (ImageButton) findViewById(R.id.backBtn);
		this.backButton.setOnClickListener(clickListener);
		ExpressListAdapter adapter = new ExpressListAdapter(ResultActivity.this, express);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The result is stored when the user leaves this screen; insert writes only when the
		// result is non-null and has at least one event.
		this.expressDao = new ExpressDao(ResultActivity.this);
		this.expressDao.open();
		this.expressDao.insert(express);
		this.expressDao.close();
	}

}
