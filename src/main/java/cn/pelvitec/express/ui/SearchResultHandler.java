/*
 * Handles the query thread's completion message on the looper it is given. For state 1 it closes
 * the spinner. Status 0 then shows the result's message in a dialog, and any other status opens
 * ResultActivity with the Express.
 */
package cn.pelvitec.express.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SearchResultHandler extends Handler{


	final SearchActivity activity;
	
	SearchResultHandler(final SearchActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		// A message with no state reads as 0 and is ignored.
		int state=msg.getData().getInt("state");
		if(state==1){
			activity.progressDialog.dismiss();
			if(activity.result.getStatus()==0){
				activity.showResultDialog(activity.result);
			}else{
				Intent intent =new Intent();
				intent.putExtra("express", activity.result);
				intent.setClass(activity, ResultActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
