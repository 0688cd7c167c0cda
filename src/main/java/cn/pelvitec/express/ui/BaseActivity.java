package cn.pelvitec.express.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Common Activity superclass, used by the search screen, holding its own DisplayMetrics object.
 */
public class BaseActivity extends Activity {
	
	/**
	 * the display metrics
	 */
	private DisplayMetrics metrics	=new DisplayMetrics();

}
