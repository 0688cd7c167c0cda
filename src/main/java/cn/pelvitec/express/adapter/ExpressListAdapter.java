/*
 * Lists the tracking steps of one Express, one row per detail, showing its time and context text.
 * The details are copied into maps once, in the constructor, and getCount and getView read only
 * that copy.
 */
package cn.pelvitec.express.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelvitec.express.model.Express;
import cn.pelvitec.express.model.ExpressDetail;
import cn.pelvitec.express.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressListAdapter extends BaseAdapter {
	// 声明所需对象
	// 本地环境
	private Context context;
	// rows
	private List rows;
	// 订单详情
	private List records;
	// 运单单元
	private Express express;
	// 声明系统解析器
	private LayoutInflater inflater;
	
	public ExpressListAdapter(Context context,Express express){
		this.context=context;
		this.express=express;
		//创建解析器
		this.inflater = LayoutInflater.from(context);
		//初始化列表
		initList();
	}
	
	//初始化列表函数   时间-详细物流信息
	private void initList(){
		Log.i("ExpressListAdapter", "initList");
		//初始化行
		rows=new ArrayList();
		// Later changes to the express's detail list do not reach the rows, since nothing rebuilds
		// them after construction.
		records=express.getDetails();
		for(int i=0;i<records.size();i++){
			// Each row map uses the keys "time" and "context", which getView reads back by the
			// same names.
			Map row=new HashMap();
			ExpressDetail orderDetail=(ExpressDetail)records.get(i);
			row.put("time",orderDetail.getTime());
			row.put("context",orderDetail.getContext());
			rows.add(row);
		}
	}

	@Override
	public int getCount() {
		// 返回行数
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 声明viewHolder
		ExpressViewHolder holder;
		// A recycled view already holds its ExpressViewHolder as its tag, so only a new view needs
		// inflating and lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);

			holder = new ExpressViewHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
			holder.contextText = (TextView) convertView.findViewById(R.id.item_context);
			// 返回初始化
			convertView.setTag(holder);
		} else {
			holder = (ExpressViewHolder) convertView.getTag();
		}
		// Because of toString, a detail with a null time or context throws NullPointerException
		// when its row is drawn.
		holder.timeText.setText(((Map) rows.get(position)).get("time").toString());
		holder.contextText.setText(((Map) rows.get(position)).get("context").toString());
		return convertView;
	}

}
