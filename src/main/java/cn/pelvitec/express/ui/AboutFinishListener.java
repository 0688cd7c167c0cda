/*
 * Dialog button handler for the About screen that ends the whole activity, not just the dialog
 * that was clicked.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class AboutFinishListener implements android.content.DialogInterface.OnClickListener {
	final AboutActivity activity;
	
	AboutFinishListener(final AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
