/*
 * Shows the about layout without a title bar, and turns the back key into a two-button exit dialog
 * built in showExitDialog.
 */
package cn.pelvitec.express.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Pressing back asks for confirmation. The key is consumed, so the screen stays until the user
 * chooses.
 */
public class AboutActivity extends Activity
{
	private void showExitDialog()
	{
		// Each button is wired to a listener that is given this activity.
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("大发提示")
				.setMessage("您确定退出吗").setNegativeButton("取消", new AboutDismissListener(AboutActivity.this))
				.setPositiveButton("确定", new AboutFinishListener(AboutActivity.this)).create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which otherwise throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
