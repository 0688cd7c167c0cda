package cn.pelvitec.express.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.pelvitec.util.DatabaseCopier;

/**
 * Copies the bundled database in the background, then reports to the handler whether it worked.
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
		// returns. State 1 reports a finished copy, 0 a failed one.
		boolean copied = new DatabaseCopier("data.db", activity).copyDb();

		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("state", copied ? 1 : 0);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
