/*
 * Prints a text picture of the start screen. It lists the tab labels, marking the current tab with
 * "[tab]". It then walks the current tab activity's view tree, printing one view per line with
 * each level indented two spaces deeper.
 */
package cn.pelvitec.express.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this host (README): launches MainActivity in Robolectric with the stubs/
 * query server on loopback, waits out the first-use copy and prints what the screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * The class rule starts the query server once, before any test runs, and stops it after all of
	 * them.
	 */
	@ClassRule
	public static final ExternalResource SERVER = AppHost.queryServer();

	@Test
	public void start() {
		MainActivity main = AppHost.start();
		// progressDialog stays null on a start that does not copy data.db, as MainActivityTest
		// checks for a second start.
		if (main.progressDialog != null) {
			System.out.println("first use: the progress dialog showed while data.db was copied");
		}
		TabWidget tabs = main.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TextView label = tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			System.out.println((i == main.getTabHost().getCurrentTab() ? "[tab] " : " tab  ") + label.getText());
		}
		System.out.println("screen of " + main.getCurrentActivity().getClass().getSimpleName() + ":");
		print(main.getCurrentActivity().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// Views without an id skip the entry name; getResourceEntryName would throw for NO_ID.
		if (view.getId() != View.NO_ID) {
			line += " " + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\"");
		}
		System.out.println(line);
		// Depth first, so each child prints right after its parent and before the parent's next
		// sibling.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
