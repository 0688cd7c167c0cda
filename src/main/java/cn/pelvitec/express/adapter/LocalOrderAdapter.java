/*
 * Lists saved orders from a cursor, one row per record, showing the order_id and company_name
 * columns. Each getView call moves the cursor to the row being drawn before reading it, and
 * recycled views keep their LocalOrderViewHolder as their tag.
 */
package cn.pelvitec.express.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelvitec.express.ui.R;

public class LocalOrderAdapter extends BaseAdapter {
private Cursor cursor;//定义Cursor
private LayoutInflater inflater;
	
	public LocalOrderAdapter(Cursor cursor,Context context){
		this.cursor=cursor;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		//返回记录条数
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The cursor is shared by all rows, so it must be positioned before any column is read.
	 * Reading first would show whatever row was drawn last.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//移动光标
		cursor.moveToPosition(position);
		//声明对象
		LocalOrderViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.local_item, null);
			
			holder=new LocalOrderViewHolder(this);
			//关联组件
			holder.idText=(TextView)convertView.findViewById(R.id.item_id);
			holder.contextText=(TextView)convertView.findViewById(R.id.item_context);
			//返回初始化
			convertView.setTag(holder);
		}else{
			//避免重复初始化
			holder=(LocalOrderViewHolder)convertView.getTag();
		}
		// getColumnIndex returns -1 when the cursor has no column by that name, so both columns
		// must be in the query.
		holder.idText.setText(cursor.getString(cursor.getColumnIndex("order_id")));
		holder.contextText.setText(cursor.getString(cursor.getColumnIndex("company_name")));

		return convertView;
	}

}
