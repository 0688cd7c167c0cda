/*
 * Covers the tabbed start screen. It checks the four tab labels, with the search tab current
 * first. It also checks the progress dialog that covers the first-use copy of data.db, and that a
 * later start shows none. Two more tests cover the about tab's layout and the back-key prompt on
 * each tab. That prompt's negative button keeps the current tab and its positive button finishes
 * it.
 */
package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.pelvitec.express.dao.ExpressDao;
import cn.pelvitec.util.FlagStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tabbed start with its first-use copy, the about tab and the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void firstStartCopiesDataBehindDialogAndLaterStartShowsNone() {
		// The activity is built directly rather than through AppHost.start, so the copy dialog is
		// still showing for the assertSame below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabWidget tabs = main.getTabWidget();
		String[] labels = { "快递查询", "历史查询", "快递大全", "关于大发" };
		assertEquals(labels.length, tabs.getTabCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		assertTrue(main.getCurrentActivity() instanceof SearchActivity);
		assertSame(main.progressDialog, ShadowDialog.getLatestDialog());

		AppHost.idleUntil(() -> !main.progressDialog.isShowing());
		// Once the copy ends, FlagStore holds first_use as 1; after that, a start shows no dialog.
		assertEquals(1, new FlagStore(main).readFlag("first_use"));
		ExpressDao dao = new ExpressDao(main);
		dao.open();
		Cursor coms = dao.getComs();
		// The copied database brings its rows: twelve carriers, the first with id "ems". A
		// database made by ExpressDbHelper.onCreate would have none.
		assertEquals(12, coms.getCount());
		coms.moveToFirst();
		assertEquals("ems", coms.getString(coms.getColumnIndex("id")));
		coms.close();
		dao.close();

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// first_use is already 1 here, so no copy runs and progressDialog is never set.
		assertNull(again.progressDialog);
	}

	@Test
	public void aboutTabShowsTheAboutLayout() {
		Activity about = AppHost.tab(AppHost.start(), 3);
		assertTrue(about instanceof AboutActivity);
		// The content frame's only child is the about layout; its second child is the text view
		// checked here.
		ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) layout.getChildAt(1)).getText().toString().startsWith("快递查询"));
	}

	@Test
	public void backOnEachTabAsksBeforeClosing() {
		// Each round uses a fresh MainActivity, since the positive answer finishes the screen.
		for (int i = 0; i < 4; i++) {
			MainActivity main = AppHost.start();
			Activity screen = AppHost.tab(main, i);
			pressBack(main);
			AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(prompt.isShowing());
			// The negative answer closes the prompt and leaves the same tab activity current and
			// not finishing.
			prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			AppHost.idleUntil(() -> true);
			assertFalse(prompt.isShowing());
			assertFalse(screen.isFinishing());
			assertSame(screen, main.getCurrentActivity());

			pressBack(main);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits until the positive answer has finished the tab activity.
			AppHost.idleUntil(screen::isFinishing);
		}
	}

	private static void pressBack(Activity main) {
		// A full key press is sent, down then up, as the hardware key sends it; the looper run
		// lets the prompt appear.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppHost.idleUntil(() -> true);
	}
}
