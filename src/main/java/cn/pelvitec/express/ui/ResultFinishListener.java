package cn.pelvitec.express.ui;

import android.view.View;

/**
 * View click handler that closes the result screen, returning to the activity that started it.
 */
class ResultFinishListener implements View.OnClickListener {
	final ResultActivity activity;
	
	ResultFinishListener(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
