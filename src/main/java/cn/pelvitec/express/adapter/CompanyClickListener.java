/*
 * Answers a click on a company row's phone or web view. If the view carries an Integer tag, it
 * first moves the adapter's shared cursor to that row. It then picks the dialog by view id and
 * passes that row's tel or url with its name.
 */
package cn.pelvitec.express.adapter;

import android.view.View;

import cn.pelvitec.express.ui.R;

class CompanyClickListener implements View.OnClickListener {
	final CompanyAdapter adapter;

	CompanyClickListener(CompanyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// 定位到被点击的行
		Object tag = view.getTag();
		// A view without an Integer tag leaves the cursor wherever the last getView or click put
		// it.
		if (tag instanceof Integer) {
			adapter.cursor.moveToPosition((Integer) tag);
		}
		// 监听到单击事件，判断是哪一个
		switch (view.getId()) {
		// The icon and the text for the same field open the same dialog; other ids do nothing.
		case R.id.img_tel:
			// 拨打电话
			adapter.showCallDialog(
					adapter.context,
					adapter.cursor.getString(adapter.cursor
							.getColumnIndex("tel")),
					adapter.cursor.getString(adapter.cursor
							.getColumnIndex("name")));
			break;
		case R.id.name_tel:
			// 拨打电话
			adapter.showCallDialog(
					adapter.context,
					adapter.cursor.getString(adapter.cursor
							.getColumnIndex("tel")),
							adapter.cursor.getString(adapter.cursor
							.getColumnIndex("name")).toString());
			break;
		case R.id.img_url:
			// 浏览网页
			adapter.showUrlDialog(adapter.context, adapter.cursor
					.getString(adapter.cursor.getColumnIndex("url")),
					adapter.cursor.getString(adapter.cursor
							.getColumnIndex("name")));
			break;
		case R.id.name_url:
			// 浏览网页
			adapter.showUrlDialog(adapter.context, adapter.cursor
					.getString(adapter.cursor.getColumnIndex("url")),
					adapter.cursor.getString(adapter.cursor
							.getColumnIndex("name")));
			break;
		default:
			break;
		}
	}
}
