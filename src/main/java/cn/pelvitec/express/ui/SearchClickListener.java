/*
 * Routes clicks on the three search-screen buttons. Search runs the query and saves the fields;
 * the carrier button opens the carrier list with flag "search" for request 101; the scan button
 * opens the capture screen for request 0.
 */
package cn.pelvitec.express.ui;

import android.content.Intent;
import android.view.View;

import cn.pelvitec.express.R;

class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchClickListener(final SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.search_button:
				activity.query();
				// Runs even when query stopped at a toast, so the current fields are still saved.
				activity.saveFlag();
				break;
				
			case R.id.my_company:
				Intent companyIntent = new Intent();
				companyIntent.setClass(activity, CompanysActivity.class);
				companyIntent.putExtra("flag", "search");
				// Request code 101 must match the branch in SearchActivity.onActivityResult that
				// reads the chosen carrier.
				activity.startActivityForResult(companyIntent,101);
				break;
			case R.id.search_code:
				Intent captureIntent = new Intent();
				captureIntent.setClass(activity, CaptureActivity.class);
				activity.startActivityForResult(captureIntent,0);
			default:
				break;
		}
	}
}
