/*
 * Dialog button handler for the local orders screen that ends the whole activity, not just the
 * dialog.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class LocalFinishListener implements android.content.DialogInterface.OnClickListener {
	final LocalActivity activity;
	
	LocalFinishListener(final LocalActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
