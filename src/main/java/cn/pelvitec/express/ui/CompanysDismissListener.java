/*
 * Dialog button handler for the carrier list screen that only closes the dialog and leaves the
 * activity open.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class CompanysDismissListener implements android.content.DialogInterface.OnClickListener {
	final CompanysActivity activity;
	
	CompanysDismissListener(final CompanysActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
