/*
 * Dialog button handler for the local orders screen that only closes the dialog and leaves the
 * activity open.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class LocalDismissListener implements android.content.DialogInterface.OnClickListener {
	final LocalActivity activity;
	
	LocalDismissListener(final LocalActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
