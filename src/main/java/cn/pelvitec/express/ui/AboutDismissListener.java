/*
 * Dialog button handler for the About screen that only closes the dialog it was clicked in,
 * leaving the activity running.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class AboutDismissListener implements android.content.DialogInterface.OnClickListener {
	final AboutActivity activity;
	
	AboutDismissListener(final AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
