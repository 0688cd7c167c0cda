/*
 * Hosts the app's four screens as tabs, in this order: search, saved history, company list and
 * about; each tab runs its own activity through an Intent. On launch it reads the "first_use"
 * flag. When the flag is 0, it shows a blocking progress dialog and starts MainLoadThread with a
 * handler bound to the main looper.
 */
package cn.pelvitec.express.ui;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TabHost;

import cn.pelvitec.util.FlagStore;

public class MainActivity extends TabActivity
{
	ProgressDialog	progressDialog;
	/**
	 * Built with the activity when the fields are initialised, before onCreate runs.
	 */
	FlagStore		flagStore	= new FlagStore(this);

	/**
	 * Bound to the main looper, so messages sent from the load thread are handled on the UI
	 * thread.
	 */
	private Handler	handler		= new MainHandler(MainActivity.this, Looper.getMainLooper());

	private void showProgressDialog()
	{
		// Stored in a field rather than a local, so code outside this method can reach it later.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setTitle("友情提示");
		this.progressDialog.setIcon(R.drawable.icon);
		// Not cancelable, so the user cannot close it with back while loading runs.
		this.progressDialog.setCancelable(false);
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setMessage("正在拼命为您初始化数据... ...");
		this.progressDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		TabHost tabHost = getTabHost();
		tabHost.setup();
		tabHost.bringToFront();
		Resources res = getResources();

		Intent searchIntent = new Intent();
		searchIntent.setClass(this, SearchActivity.class);
		// Tabs appear in the order they are added, so this one is first.
		TabHost.TabSpec searchTab = tabHost.newTabSpec("");
		searchTab.setIndicator("快递查询", res.getDrawable(R.drawable.tab_search_normal));
		searchTab.setContent(searchIntent);
		tabHost.addTab(searchTab);

		Intent historyIntent = new Intent();
		historyIntent.setClass(this, LocalActivity.class);
		TabHost.TabSpec historyTab = tabHost.newTabSpec("");
		historyTab.setIndicator("历史查询", res.getDrawable(R.drawable.tab_my_ed_normal));
		historyTab.setContent(historyIntent);
		tabHost.addTab(historyTab);

		Intent companysIntent = new Intent();
		companysIntent.setClass(this, CompanysActivity.class);
		TabHost.TabSpec companysTab = tabHost.newTabSpec("");
		companysTab.setIndicator("快递大全", res.getDrawable(R.drawable.tab_ed_list_normal));
		companysTab.setContent(companysIntent);
		tabHost.addTab(companysTab);

		Intent moreIntent = new Intent();
		moreIntent.setClass(this, AboutActivity.class);
		TabHost.TabSpec moreTab = tabHost.newTabSpec("");
		moreTab.setIndicator("关于大发", res.getDrawable(R.drawable.tab_more_normal));
		moreTab.setContent(moreIntent);
		tabHost.addTab(moreTab);

		// Any value other than 0 skips the loading step.
		if (flagStore.readFlag("first_use") == 0)
		{
			showProgressDialog();
			new MainLoadThread(MainActivity.this, this.handler).start();
		}
	}
}
