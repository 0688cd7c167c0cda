/*
 * Keeps one company row's six child views so that a recycled row is filled without looking them up
 * again.
 */
package cn.pelvitec.express.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CompanyViewHolder {
	final CompanyAdapter adapter;
	// 公司图标
	public ImageView companyPic;
	// 公司名称
	public TextView nameText;
	// 公司网址
	public TextView urlText;
	// 公司电话
	public TextView telText;
	// 网页图标
	public ImageView urlIcon;
	// 电话图标
	public ImageView telIcon;

	public CompanyViewHolder(CompanyAdapter adapter) {
		this.adapter = adapter;
	}
}
