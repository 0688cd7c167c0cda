/*
 * Search screen for a shipment: the user picks a carrier from the carrier list or a popup, types
 * or scans a tracking number, and starts a query. SearchQueryThread runs the query, stores the
 * outcome in result and messages SearchResultHandler on the main looper. The handler closes
 * progressDialog, then shows an error dialog or opens ResultActivity. The last key, carrier id,
 * name and flag are kept in the "info" preferences and restored on create. The package fields are
 * shared with the listeners and the worker thread.
 */
package cn.pelvitec.express.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.pelvitec.express.R;
import cn.pelvitec.express.model.Express;
import cn.pelvitec.util.NetworkStateUtil;

public class SearchActivity extends BaseActivity{
	/**
	 * Shows the chosen carrier name; the popup's item listener also writes to it.
	 */
	Button companyButton;
	/**
	 * SearchItemClickListener dismisses this and sets it to null after a pick.
	 */
	PopupWindow popupWindow;
	/**
	 * Written by the query thread before it sends its message, then read by SearchResultHandler.
	 */
	Express result;
	ProgressDialog progressDialog;
	/**
	 * Carrier id, name, flag and tracking key passed to the query; they are null until restored
	 * from preferences or chosen.
	 */
	String comId=null;
	String comName=null;
	String flag=null;
	String key=null;
	private EditText keyEdit;
	private Button searchButton;
	private ImageButton codeButton;
	private View.OnClickListener clickListener=new SearchClickListener(this);
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread even though the worker
	 * thread sends the message.
	 */
	private Handler handler=new SearchResultHandler(this,Looper.getMainLooper());
	private String[] savedInfo;
	private AdapterView.OnItemClickListener itemClickListener=new SearchItemClickListener(this);
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		initViews();
	}
	private void initViews(){
		companyButton=(Button)findViewById(R.id.my_company);
		searchButton=(Button)findViewById(R.id.search_button);
		codeButton=(ImageButton)findViewById(R.id.search_code);
		keyEdit=(EditText)findViewById(R.id.search_key);
		// loadFlag always returns four entries, so this branch always runs; with nothing saved,
		// the fields become empty strings.
		savedInfo=loadFlag();
		if(savedInfo.length>0){
			keyEdit.setText(savedInfo[0]);
			companyButton.setText(savedInfo[2]);
			key=savedInfo[0];
			comId=savedInfo[1];
			comName=savedInfo[2];
			flag=savedInfo[3];
		}
		companyButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		codeButton.setOnClickListener(clickListener);
	}
	/**
	 * Called when the result's status is 0; it shows the result's message with a single button
	 * that just closes the dialog.
	 */
	final void showResultDialog(Express result){
		AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
		builder.setMessage(result.getMessage());
		builder.setTitle("大发提示");
		builder.setIcon(R.drawable.icon);
		builder.setNegativeButton("确定", null);
		builder.create().show();
	}
	/**
	 * Checks the carrier first, then the key; each failure shows a toast and returns before any
	 * network work. With no network only a toast appears. Otherwise the spinner is shown before
	 * the worker thread starts, so the handler has a dialog to dismiss.
	 */
	final void query(){
		Log.i("SearchActivity", "query");
		if(null==comId||comId.equals("")){
			Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
			return;
		}
		// Key is read fresh from the edit box on each query and stored even when empty, so
		// saveFlag later saves that value.
		key=keyEdit.getText().toString().trim();
		if(null==key||key.equals("")){
			Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
			return;
		}
		if(NetworkStateUtil.isNetworkConnected(this)==false){
			Toast.makeText(this, "大发不是神，没网没法查，请打开网络连接。", Toast.LENGTH_LONG).show();
		}else{
			showProgressDialog();
			new SearchQueryThread(this, handler).start();
		}
	}
	/**
	 * Cancelable, so back can hide the spinner while the thread keeps running; the handler still
	 * calls dismiss when the message arrives.
	 */
	private void showProgressDialog() {
		progressDialog=new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("大发提示");
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage("正在拼命为您加载数据... ...");
		progressDialog.show();
	}
	
	/**
	 * Request 0 is the scanner, whose RESULT extra fills the key box. Request 101 is the carrier
	 * list, which answers with result code 101 and the extras id, name and flagS.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                keyEdit.setText(data.getStringExtra("RESULT").toString());
            }
        }else if(requestCode==101){
        	if(resultCode==101){
        		comId=data.getStringExtra("id").toString();
				comName=data.getStringExtra("name").toString();
				flag=data.getStringExtra("flagS").toString();
				System.out.println(comId+comName+"======="+flag);
				companyButton.setText(comName);
        	}
        }
	}
	/**
	 * Each value is written and committed on its own, under the same keys loadFlag reads.
	 */
	final void saveFlag() {
		Log.i("SearchActivity", "saveFlag");
		SharedPreferences preferences = this.getSharedPreferences("info", MODE_PRIVATE);
		preferences.edit().putString("key", key).commit();
		preferences.edit().putString("comId", comId).commit();
		preferences.edit().putString("comName", comName).commit();
		preferences.edit().putString("flag", flag).commit();
	}
	/**
	 * Returns key, comId, comName and flag in that order; a missing entry comes back as an empty
	 * string.
	 */
	private String[] loadFlag(){
		Log.i("SearchActivity", "loadFlag");
		SharedPreferences preferences = this.getSharedPreferences("info", MODE_PRIVATE);
		String[] result=new String[4];
		result[0]=preferences.getString("key", "");
		result[1]=preferences.getString("comId", "");
		result[2]=preferences.getString("comName", "");
		result[3]=preferences.getString("flag", "");
		return result;
	}
	
	/**
	 * Cancel only closes this dialog; OK finishes the activity.
	 */
	private void confirmExit(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setIcon(R.drawable.icon);
		 builder.setTitle("大发提示");
		 builder.setMessage("您确定退出吗");
		 builder.setNegativeButton("取消",new SearchDismissListener(this));
		 builder.setPositiveButton("确定", new SearchFinishListener(this));
		 builder.create().show();
}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				confirmExit();
				// consume the key so the activity waits for the user's choice
				return true;
		}
		// Every other key gets the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
