/*
 * Runs one known query through the search tab, then shows its result screen and closes it with
 * backBtn. The tests check that the history tab then lists that order once, with its carrier name.
 * They also check that reopening the order from its history row and closing it again still leaves
 * a single entry.
 */
package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The result screen, which saves what it shows, and the history that lists it. */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryTest {
	@ClassRule
	public static final ExternalResource SERVER = AppHost.queryServer();

	/** Shows the result screen for the intent, checks its first row, then closes it with backBtn. */
	private static void showAndClose(Intent shown) {
		// A controller is used so the screen can be taken through pause, stop and destroy after
		// closing; the history checks then see whatever that teardown saved.
		ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, shown).setup();
		ResultActivity result = controller.get();
		ListView list = result.findViewById(R.id.my_list);
		// Four steps for this order; rows 0 and 3 are checked so that both ends of the list are
		// covered.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("2026-12-03 15:42:10", text(list, 0, R.id.item_time));
		assertEquals("已签收，签收人：本人", text(list, 0, R.id.item_context));
		assertEquals("北京市朝阳区揽收", text(list, 3, R.id.item_context));
		result.findViewById(R.id.backBtn).performClick();
		assertTrue(result.isFinishing());
		controller.pause().stop().destroy();
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private static ListView history(MainActivity main) {
		// Going to tab 0 first makes the switch to tab 1 a real change even when history is
		// already showing, so the history screen comes back to the front on each call.
		AppHost.tab(main, 0);
		return AppHost.tab(main, 1).findViewById(R.id.my_list);
	}

	/** Queries a known order on the search tab, then shows its result and closes it. */
	private static MainActivity startWithOneResultClosed() {
		MainActivity main = AppHost.start();
		SearchActivity search = (SearchActivity) AppHost.tab(main, 0);
		// Row 0 is the carrier whose id the seeded database lists first.
		AppHost.pickCarrier(search, 0);
		showAndClose(AppHost.query(search, "1088456789012"));
		return main;
	}

	@Test
	public void closedResultIsListedInHistory() {
		MainActivity main = startWithOneResultClosed();

		ListView saved = history(main);
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals("1088456789012", text(saved, 0, R.id.item_id));
		assertEquals("EMS", text(saved, 0, R.id.item_context));
	}

	@Test
	public void historyRowReopensItsSavedStepsAndStaysOneEntry() {
		MainActivity main = startWithOneResultClosed();

		ListView saved = history(main);
		saved.performItemClick(saved.getAdapter().getView(0, null, saved), 0, 0);
		// The history row starts the result screen from its saved steps without a query; the same
		// four rows are checked.
		showAndClose(shadowOf(main.getCurrentActivity()).getNextStartedActivity());

		saved = history(main);
		// Closing the reopened result must update the entry for the order, not add a second one.
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals("1088456789012", text(saved, 0, R.id.item_id));
		assertEquals("EMS", text(saved, 0, R.id.item_context));
	}
}
