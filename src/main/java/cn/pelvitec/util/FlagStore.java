/*
 * Reads and writes named integer flags in the private preferences file "info", which both methods
 * open by that same name.
 */
package cn.pelvitec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class FlagStore {
	private Context context;
	
	public FlagStore(Context context) {
		this.context = context;
	}

	/**
	 * 读取SharedPreferences中的flag
	 * @return flag的值
	 */
	public int readFlag(String name) {
		Log.i("FlagStore", "readFlag");
		SharedPreferences sp = context
				.getSharedPreferences("info", Context.MODE_PRIVATE);
		// A name that was never written reads as 0.
		return sp.getInt(name, 0);
	}

	/**
	 * 写入SharedPreferences中的flag
	 * @param value 需要设置的值
	 */
	public void writeFlag(String name,int value) {
		Log.i("FlagStore", "writeFlag");
		SharedPreferences sp = context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		sp.edit().putInt(name, value).commit();
	}
}
