/*
 * Handles a tap in the carrier list by reading the tapped row's id, name and flag from the
 * activity's cursor. When the list was opened for search, it returns them to the caller with
 * result code 101 and closes.
 */
package cn.pelvitec.express.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	final CompanysActivity activity;
	
	CompanyItemClickListener(final CompanysActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int whichItem, long id) {
		// List position is used directly as the cursor row, so the list must show the cursor's
		// rows in order.
		activity.cursor.moveToPosition(whichItem);
		String comId=activity.cursor.getString(activity.cursor.getColumnIndex("id"));
		String comName=activity.cursor.getString(activity.cursor.getColumnIndex("name"));
		String comFlag=activity.cursor.getString(activity.cursor.getColumnIndex("flag"));
		
		// For other flag values the tap does nothing. The search screen reads "id", "name" and
		// "flagS" back for request 101.
		if(activity.flag.equals("search")){
			Intent returnIntent=new Intent();
			returnIntent.putExtra("id", comId);
			returnIntent.putExtra("name", comName);
			returnIntent.putExtra("flagS", comFlag);
			activity.setResult(101, returnIntent);
			activity.finish();
		}
		
	}
}
