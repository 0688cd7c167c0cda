/*
 * Dialog button handler for the search screen's exit prompt that finishes the activity when the
 * user confirms.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class SearchFinishListener implements android.content.DialogInterface.OnClickListener {
	final SearchActivity activity;
	
	SearchFinishListener(final SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
