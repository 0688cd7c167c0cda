package cn.pelvitec.express.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.pelvitec.express.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import querystub.QueryServer;

/**
 * The app's start on this host (README): launches MainActivity in Robolectric with the stubs/
 * query server on loopback, waits out the first-use copy and prints what the screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		QueryServer server = QueryServer.start();
		System.setProperty("cn.pelvitec.express.server", server.baseAddress());
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null) {
				System.out.println("first use: the progress dialog shows while data.db is copied");
				while (dialog.isShowing()) {
					Thread.sleep(10);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			TabWidget tabs = main.getTabWidget();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				TextView label = tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
				System.out.println((i == main.getTabHost().getCurrentTab() ? "[tab] " : " tab  ") + label.getText());
			}
			System.out.println("screen of " + main.getCurrentActivity().getClass().getSimpleName() + ":");
			print(main.getCurrentActivity().findViewById(android.R.id.content), "  ");
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			line += " " + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
