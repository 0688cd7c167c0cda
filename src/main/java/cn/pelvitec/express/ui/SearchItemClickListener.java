/*
 * Applies a carrier picked from the search screen's popup list: reads name, id and flag from the
 * tapped row's text views, stores them on the activity, shows the name on the carrier button, then
 * closes the popup.
 */
package cn.pelvitec.express.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.pelvitec.express.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	
	SearchItemClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		TextView tvName=(TextView)view.findViewById(R.id.my_name);
		TextView tvId=(TextView)view.findViewById(R.id.my_id);
		TextView tvFlag=(TextView)view.findViewById(R.id.my_flag);
		activity.comName=tvName.getText().toString();
		activity.companyButton.setText(activity.comName);
		activity.comId=tvId.getText().toString();
		activity.flag=tvFlag.getText().toString();
		// The field is cleared after dismissing, so a new popup must be built before it is shown
		// again.
		activity.popupWindow.dismiss();
		activity.popupWindow=null;
		
	}
}
