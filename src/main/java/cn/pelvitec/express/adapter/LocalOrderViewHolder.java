package cn.pelvitec.express.adapter;

import android.widget.TextView;

/**
 * <p>
 * Description:记录运单一体化viewHolder
 * 绑定组件后直接从内存cache中读取；降低系统负担，提高响应速度
 * <p>
 * Holds a saved-order row's two text views so that a recycled row skips findViewById.
 */
public final class LocalOrderViewHolder {
	final LocalOrderAdapter adapter;
	public TextView idText;
	public TextView contextText;

	public LocalOrderViewHolder(LocalOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
