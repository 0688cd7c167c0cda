package cn.pelvitec.express.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.pelvitec.express.parser.JsonParser;

/**
 * Runs the courier query off the UI thread and writes the result into the activity.
 */
class SearchQueryThread extends Thread {
	final SearchActivity activity;

	private Handler handler;

	public SearchQueryThread(final SearchActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
			// Gives this thread its own looper before the query runs.
			Looper.prepare();
			// result is set before the message is sent, so the handler reads the new value.
			activity.result=JsonParser.getExpress(activity,activity.comId,activity.comName,activity.key,activity.flag);
			
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("state", 1);
			message.setData(bundle);
			handler.sendMessage(message);
			// Keeps the looper running for the toasts the query may show, then ends it so the thread
			// finishes.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Looper.myLooper().quit();
				}
			}, 5000);
			Looper.loop();
	}
}
