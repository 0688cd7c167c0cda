/*
 * Starts a phone call to the stored number when the positive button of CompanyAdapter's
 * confirm-call dialog is pressed.
 */
package cn.pelvitec.express.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * <p>
 * Description:监听拨打电话对话框
 */
class CallDialogListener implements DialogInterface.OnClickListener {
	final CompanyAdapter adapter;
	// 电话
	private final String phone;
	// 本地环境
	private final Context context;

	// 构造函数
	CallDialogListener(final CompanyAdapter adapter, String tel,
			final Context context) {
		this.adapter = adapter;
		this.phone = tel;
		this.context = context;
	}

	// 对监听的控件做出响应
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The number is prefixed with "tel:", so "12345" becomes "tel:12345"; ACTION_CALL places
		// the call directly and needs the CALL_PHONE permission.
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(call);
	}
}
