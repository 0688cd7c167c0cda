package cn.pelvitec.express.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.pelvitec.util.DatabaseCopier;

/**
 * Copies the bundled database in the background, then reports state 1 to the handler.
 */
class MainLoadThread extends Thread {
	final MainActivity activity;

	private Handler handler;

	public MainLoadThread(final MainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Runs before the message is sent, so the handler only sees completion after the copy
		// returns.
		new DatabaseCopier("data.db", activity).copyDb();

		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("state", 1);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
