/*
 * Keeps one delayed finish of the activity posted on the main looper. The constructor and each
 * onActivity call remove the pending run and post it again five minutes ahead. shutdown removes it
 * without posting again.
 */
package cn.pelvitec.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes in which onActivity() was not called.
 */
public final class CaptureTimer implements Runnable
{
	private static final long	INACTIVITY_DELAY_MS	= 5 * 60 * 1000L;

	private final Activity		activity;
	private final Handler		handler				= new Handler(Looper.getMainLooper());

	public CaptureTimer(Activity activity)
	{
		this.activity = activity;
		onActivity();
	}

	public void onActivity()
	{
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void shutdown()
	{
		handler.removeCallbacks(this);
	}

	@Override
	public void run()
	{
		activity.finish();
	}
}
