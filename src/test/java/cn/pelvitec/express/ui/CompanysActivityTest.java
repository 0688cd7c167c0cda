/*
 * Checks the carrier directory tab. The list must have twelve rows, each with its icon in
 * IconResIds order, and a given name on the last row. The phone and web views of a row each show a
 * confirm prompt naming that carrier. Its positive button starts a call or browse intent, and its
 * negative button starts nothing. Tapping the row itself neither finishes the tab nor starts
 * anything.
 */
package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelvitec.express.res.IconResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The carrier directory, with its call and browse prompts. */
@RunWith(RobolectricTestRunner.class)
public class CompanysActivityTest {
	/** Taps the view, checks the prompt it shows, answers it and returns what that started. */
	private static Intent answer(CompanysActivity companys, View view, String prompt, int button) {
		view.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(prompt, shadowOf(ask).getMessage().toString());
		// Clicking the button runs the dialog's listener; the looper run that follows lets any
		// started activity be recorded before it is read.
		ask.getButton(button).performClick();
		AppHost.idleUntil(() -> true);
		return shadowOf(companys).getNextStartedActivity();
	}

	@Test
	public void everyCarrierIsListedAndTheTappedOneIsCalledOrBrowsed() {
		CompanysActivity companys = (CompanysActivity) AppHost.tab(AppHost.start(), 2);
		ListView list = companys.findViewById(R.id.my_list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(12, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// getCreatedFromResId gives the drawable resource a background was built from, so row
			// i must use the i-th id in IconResIds.
			assertEquals(IconResIds.iconIds[i], shadowOf(row.findViewById(R.id.com_pic).getBackground()).getCreatedFromResId());
		}
		assertEquals("京东快递", ((TextView) adapter.getView(11, null, list).findViewById(R.id.com_name)).getText());

		View shunfeng = adapter.getView(1, null, list);
		View yunda = adapter.getView(5, null, list);
		// Another row is built after the two under test, so the prompts below show that each row's
		// views keep their own carrier and not that of the row built last.
		adapter.getView(0, null, list);
		String callShunfeng = "亲，您确认拨打 顺丰速运 的电话：95338";
		// The negative button starts nothing, so the next started activity is null.
		assertNull(answer(companys, shunfeng.findViewById(R.id.name_tel), callShunfeng, DialogInterface.BUTTON_NEGATIVE));
		// The name view and the icon view of the same field must give the same prompt and the same
		// intent.
		for (int id : new int[] { R.id.name_tel, R.id.img_tel }) {
			Intent call = answer(companys, shunfeng.findViewById(id), callShunfeng, DialogInterface.BUTTON_POSITIVE);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:95338", call.getDataString());
		}
		String browseYunda = "亲，您确认浏览 韵达快递 的网页：http://www.yundaex.com";
		for (int id : new int[] { R.id.name_url, R.id.img_url }) {
			Intent web = answer(companys, yunda.findViewById(id), browseYunda, DialogInterface.BUTTON_POSITIVE);
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertEquals("http://www.yundaex.com", web.getDataString());
		}

		// Here the directory is a tab, not opened for a result, so a row tap returns no carrier,
		// unlike in pickCarrier.
		list.performItemClick(shunfeng, 1, 0);
		assertFalse(companys.isFinishing());
		assertNull(shadowOf(companys).getNextStartedActivity());
	}
}
