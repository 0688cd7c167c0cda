/*
 * Dialog button handler for the carrier list screen that ends the whole activity, not just the
 * dialog.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class CompanysFinishListener implements android.content.DialogInterface.OnClickListener {
	final CompanysActivity activity;
	
	CompanysFinishListener(final CompanysActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
