/*
 * Dialog button handler for the search screen's exit prompt that only closes the prompt and keeps
 * searching.
 */
package cn.pelvitec.express.ui;

import android.content.DialogInterface;

class SearchDismissListener implements android.content.DialogInterface.OnClickListener {
	final SearchActivity activity;
	
	SearchDismissListener(final SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
