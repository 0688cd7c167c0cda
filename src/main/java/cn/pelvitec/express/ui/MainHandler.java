package cn.pelvitec.express.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the finish message from MainLoadThread.
 */
class MainHandler extends Handler {
	final MainActivity activity;
	
	MainHandler(final MainActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int state=msg.getData().getInt("state");
		// State 1 means the database copy is done; only then is first use recorded, so a failed
		// copy runs again on the next start. The dialog closes either way.
		if(state==1){
			activity.flagStore.writeFlag("first_use", 1);
		}
		activity.progressDialog.dismiss();
	}

}
