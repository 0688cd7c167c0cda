package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import querystub.QueryServer;

/**
 * Starts the app the way a user does and runs the main looper while the app's threads work.
 */
final class AppHost {
	private AppHost() {
	}

	/** Launches MainActivity and waits until a first-use copy, if any, has closed its dialog. */
	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog is null when there was nothing to copy; otherwise the looper runs until the
		// dialog is hidden.
		idleUntil(() -> main.progressDialog == null || !main.progressDialog.isShowing());
		return main;
	}

	/** Switches to a tab, as a tap on its indicator does, and returns that tab's activity. */
	static Activity tab(MainActivity main, int index) {
		main.getTabWidget().getChildTabViewAt(index).performClick();
		// 100 ms of looper time lets the switch start and resume the tab's activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main.getCurrentActivity();
	}

	/** Runs the stubs/ query server on loopback for a test class and points JsonParser's setting at it. */
	static ExternalResource queryServer() {
		return new ExternalResource() {
			private QueryServer server;

			@Override
			protected void before() throws IOException {
				server = QueryServer.start();
				// Set in before(), ahead of every test of the class, so the app's queries reach
				// this server.
				System.setProperty("cn.pelvitec.express.server", server.baseAddress());
			}

			@Override
			protected void after() {
				server.stop();
			}
		};
	}

	static SearchActivity startSearch() {
		// Tab 0 is the search tab.
		return (SearchActivity) tab(start(), 0);
	}

	/** Taps my_company and the given row of the carrier list it opens, then hands the pick back. */
	static void pickCarrier(SearchActivity search, int row) {
		search.findViewById(R.id.my_company).performClick();
		ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
		// 101 is the request code the search screen uses for the carrier list.
		assertEquals(101, request.requestCode);
		CompanysActivity companys = Robolectric.buildActivity(CompanysActivity.class, request.intent).setup().get();
		ListView list = companys.findViewById(R.id.my_list);
		// The view comes from the adapter, so the click carries a real row, as a tap does.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		// Picking a row finishes the list. Its result is then handed to search by hand, with the
		// original request intent.
		assertTrue(companys.isFinishing());
		shadowOf(search).receiveResult(request.intent, shadowOf(companys).getResultCode(),
				shadowOf(companys).getResultIntent());
	}

	/** Types the number, taps search_button and waits for the answer; returns the intent it started. */
	static Intent query(SearchActivity search, String number) {
		((EditText) search.findViewById(R.id.search_key)).setText(number);
		// Cleared so that a null return means this query started nothing.
		shadowOf(search).clearNextStartedActivities();
		search.findViewById(R.id.search_button).performClick();
		// A null dialog means the query was refused before any request, so there is nothing to
		// wait for.
		if (search.progressDialog != null) {
			idleUntil(() -> !search.progressDialog.isShowing());
		}
		return shadowOf(search).getNextStartedActivity();
	}

	static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	static void idleUntil(BooleanSupplier done) {
		// Ten seconds of wall time, because the app's threads run outside the looper's control.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep gives those threads time to post back to the main looper.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last pass runs whatever was posted along with the awaited change.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
