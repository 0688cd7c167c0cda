package cn.pelvitec.express.adapter;

import android.widget.TextView;

/**
 * <p>
 * Description:运单一体化viewHolder绑定组件后直接从内存cache中读取；降低系统负担，提高响应速度
 * <p>
 * Holds a tracking row's two text views so that a recycled row skips findViewById.
 */
public final class ExpressViewHolder {
	final ExpressListAdapter adapter;
	// 声明所需组件
	public TextView timeText;
	public TextView contextText;

	public ExpressViewHolder(ExpressListAdapter adapter) {
		this.adapter = adapter;
	}
}
