package cn.pelvitec.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

/**
 * Connectivity check over the mobile and Wi-Fi network types only.
 */
public class NetworkStateUtil {
	// 检查网络连接状态
	public static boolean isNetworkConnected(Context context) {
		Log.i("NetworkStateUtil", "isNetworkConnected");
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without a mobile or Wi-Fi radio has no info for that type, and counts it as not
		// connected.
		NetworkInfo gprsInfo = cManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		State gprs = gprsInfo == null ? null : gprsInfo.getState();
		State wifi = wifiInfo == null ? null : wifiInfo.getState();

		// A network that is still connecting also counts as connected, so callers may get true
		// before traffic can flow.
		if (gprs == State.CONNECTED || gprs == State.CONNECTING) {
			return true;
		}
		if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			return true;
		}
		return false;
	}
}
