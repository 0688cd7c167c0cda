/*
 * Opens the saved tracking history of a tapped local order. It reads the order id from the
 * activity's cursor and loads each stored detail row for that id through the activity's DAO. It
 * copies each row's time and context into an ExpressDetail, packs the list and the carrier name
 * into an Express, and starts ResultActivity with it.
 */
package cn.pelvitec.express.ui;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import cn.pelvitec.express.model.Express;
import cn.pelvitec.express.model.ExpressDetail;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final LocalActivity activity;
	
	LocalItemClickListener(final LocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int whichItem, long id) {
		// List position is used directly as the cursor row, so order id and company name come from
		// the same tapped row.
		activity.cursor.moveToPosition(whichItem);
		String orderId=activity.cursor.getString(activity.cursor.getColumnIndex("order_id"));
		Cursor results=activity.expressDao.getDetail(orderId);
		List<ExpressDetail> details=new ArrayList<ExpressDetail>();
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop adds
		// nothing and an empty details list is sent.
		results.moveToFirst();
		while(results.isAfterLast()==false){
			ExpressDetail e=new ExpressDetail();
			e.setTime(results.getString(results.getColumnIndex("time")));
			e.setContext(results.getString(results.getColumnIndex("context")));
			details.add(e);
			results.moveToNext();
		}
		// Closed once every row is copied into plain objects; only the activity's list cursor
		// stays open.
		results.close();
		// The tapped row's order id and carrier go along, so closing the result screen saves the
		// same order again.
		Express express=new Express();
		express.setOrderId(orderId);
		express.setCompanyName(activity.cursor.getString(activity.cursor.getColumnIndex("company_name")));
		express.setDetails(details);
		Intent intent=new Intent();
		intent.putExtra("express", express);
		intent.setClass(activity, ResultActivity.class);
		activity.startActivity(intent);
	}
	
}
