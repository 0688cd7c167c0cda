/*
 * Opens the stored URL in whatever app handles it when the positive button of CompanyAdapter's
 * confirm-web dialog is pressed.
 */
package cn.pelvitec.express.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * <p>
 * Description:监听浏览网页对话框
 */
class UrlDialogListener implements DialogInterface.OnClickListener {
	final CompanyAdapter adapter;
	// 网页地址
	private final String url;
	// 本地环境
	private final Context context;

	// 构造函数
	UrlDialogListener(final CompanyAdapter adapter, String url,
			final Context context) {
		this.adapter = adapter;
		this.url = url;
		this.context = context;
	}

	// 对监听的控件做出响应
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// 通过服务用浏览器浏览网页
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		context.startActivity(web);
	}
}
