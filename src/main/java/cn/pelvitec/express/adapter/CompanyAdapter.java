/*
 * Shows one row per cursor record of express companies, with an icon, a name, and clickable phone
 * and web views. A single CompanyClickListener handles clicks on all four clickable views of every
 * row. It moves the shared cursor back to the clicked row and asks this adapter for a confirm
 * dialog. Only the dialog's positive button starts the call or opens the page, through
 * CallDialogListener or UrlDialogListener.
 */
package cn.pelvitec.express.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvitec.express.res.IconResIds;
import cn.pelvitec.express.ui.R;

/**
 * The cursor and context are package-visible because CompanyClickListener reads them directly. The
 * cursor is shared state, moved both by getView and by each click.
 */
public class CompanyAdapter extends BaseAdapter {
	// 定义Cursor
	Cursor cursor;
	// 定义Context对象
	Context context;
	// 定义系统解析器
	private LayoutInflater inflater;
	// 监听:当点击事件的时候 调用所定义的监听类CompanyClickListener
	View.OnClickListener itemClickListener = new CompanyClickListener(this);
	
	// 构造函数
	public CompanyAdapter(Cursor cursor, Context context) {
		this.cursor = cursor;
		this.context = context;
		// 创建解析器
		this.inflater = LayoutInflater.from(context);
	}

	// 拨打电话提示框设置函数
	final void showCallDialog(Context context, String tel, String name) {
		// The dialog only confirms. The call starts in CallDialogListener when the positive button
		// is pressed, and the negative button has no listener, so it just dismisses the dialog.
		Log.i("CompanyAdapter", "showCallDialog");
		// 创建Builder
		AlertDialog.Builder telDialog = new AlertDialog.Builder(context);
		telDialog.setMessage("亲，您确认拨打 " + name + " 的电话：" + tel);
		// 提示框标题
		telDialog.setTitle("提示");
		// 图标
		telDialog.setIcon(R.drawable.icon);
		// 确认拨出
		telDialog.setPositiveButton("确定", new CallDialogListener(this, tel,
				context));
		// 取消
		telDialog.setNegativeButton("取消", null);

		// 创建一个对象，该对象的引用名就是alert
		AlertDialog alert = telDialog.create();
		// 显示提示对话框
		alert.show();
	}

	// 浏览网页提示框设置函数
	final void showUrlDialog(Context context, String url, String name) {
		// Same flow as showCallDialog, with UrlDialogListener opening the page on the positive
		// button.
		Log.i("CompanyAdapter", "showUrlDialog");
		// 创建Builder
		AlertDialog.Builder urlDialog = new AlertDialog.Builder(context);
		urlDialog.setMessage("亲，您确认浏览 " + name + " 的网页：" + url);
		// 提示框标题
		urlDialog.setTitle("提示");
		// 图标
		urlDialog.setIcon(R.drawable.icon);
		// 确认浏览网页
		urlDialog.setPositiveButton("确定", new UrlDialogListener(this, url,
				context));
		// 取消
		urlDialog.setNegativeButton("取消", null);

		// 创建一个对象，该对象的引用名就是alert
		AlertDialog alert = urlDialog.create();
		// 显示提示对话框
		alert.show();
	}

	/**
	 * One list row per cursor record, so an empty cursor gives an empty list.
	 */
	@Override
	public int getCount() {
		// 返回记录条数
		return cursor.getCount();
	}

	/**
	 * Row data is read from the cursor rather than through getItem, which returns null for every
	 * position, while getItemId returns 0 for every position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fills a row in three steps: it moves the cursor, gets a holder, then binds values. The pic
	 * column is parsed as an integer index into IconResIds.iconIds, so a pic of "3" shows
	 * iconIds[3]. A non-numeric value throws NumberFormatException, and an index past the array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 移动游标到指定位置，从0开始
		cursor.moveToPosition(position);
		// 声明对象
		CompanyViewHolder holder;
		// With no recycled view, the layout is inflated and its children are looked up once into a
		// holder kept as the view's tag. A recycled view gets its holder back from that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_coms, null);
			holder = new CompanyViewHolder(this);
			// 关联组件
			holder.companyPic = (ImageView) convertView
					.findViewById(R.id.com_pic);
			holder.nameText = (TextView) convertView.findViewById(R.id.com_name);
			holder.urlText = (TextView) convertView.findViewById(R.id.name_url);
			holder.telText = (TextView) convertView.findViewById(R.id.name_tel);
			holder.telIcon = (ImageView) convertView.findViewById(R.id.img_tel);
			holder.urlIcon = (ImageView) convertView.findViewById(R.id.img_url);
			// 返回初始化
			convertView.setTag(holder);
		} else {
			// 如果不为NULL,则不用重新初始化
			holder = (CompanyViewHolder) convertView.getTag();
		}

		// 获得图标在图标序列中的索引
		int index = Integer.parseInt(cursor.getString(cursor
				.getColumnIndex("pic")));
		// 使系统资源中的图片与图标对应显示
		holder.companyPic.setBackgroundResource(IconResIds.iconIds[index]);
		// 显示公司名称
		holder.nameText.setText(cursor.getString(cursor.getColumnIndex("name")));
		// 记录所在行，点击时据此定位游标
		holder.telText.setTag(position);
		// Each getView call moves the cursor, so at click time it points at whichever row was
		// drawn last. The stored position is the only way back to this row.
		holder.urlText.setTag(position);
		holder.telIcon.setTag(position);
		holder.urlIcon.setTag(position);
		// 为电话和网址设置事件监听，单击后弹出提示框
		holder.telText.setOnClickListener(itemClickListener);
		// All four views share one listener, which tells them apart by view id.
		holder.urlText.setOnClickListener(itemClickListener);
		holder.telIcon.setOnClickListener(itemClickListener);
		holder.urlIcon.setOnClickListener(itemClickListener);
		return convertView;
	}
}
