/*
 * Tests the search tab against the loopback query server. One test picks a carrier and checks that
 * its name, id and flag reach the screen. Others query a known order for two carriers and check
 * the steps that come back, and check that the query thread ends after answering. An unknown order
 * must show the server's message in a dialog. The last number and carrier must return on the next
 * start. Refused queries (no carrier, blank number, no network, unsupported flag) must each show
 * their toast. A device with Wi-Fi and no mobile radio must still get its query through.
 */
package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import cn.pelvitec.express.model.Express;
import cn.pelvitec.express.model.ExpressDetail;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Querying a shipment, picking its carrier, and the remembered last query. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@ClassRule
	public static final ExternalResource SERVER = AppHost.queryServer();

	/**
	 * A found order opens ResultActivity with the parsed Express in the "express" extra; any other
	 * started component fails here.
	 */
	private static Express express(Intent shown) {
		assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
		return (Express) shown.getSerializableExtra("express");
	}

	@Test
	public void carrierPickedFromTheDirectoryShowsOnTheButton() {
		SearchActivity search = AppHost.startSearch();
		// Row 1's name goes on my_company, while its id and flag go to comId and flag, which the
		// query uses.
		AppHost.pickCarrier(search, 1);
		assertEquals("顺丰速运", ((Button) search.findViewById(R.id.my_company)).getText().toString());
		assertEquals("shunfeng", search.comId);
		assertEquals("0", search.flag);
	}

	@Test
	public void knownOrderOpensResultWithItsStepsOnBothEndpoints() {
		SearchActivity search = AppHost.startSearch();
		AppHost.pickCarrier(search, 0);
		// The spaces around the number are trimmed before the query, so the order id comes back
		// without them.
		Express ems = express(AppHost.query(search, " 1088456789012 "));
		// getStatus is 1 for an answered query; it stays 0 when the query is refused before
		// sending, as the last test checks.
		assertEquals(1, ems.getStatus());
		assertEquals(3, ems.getState());
		assertEquals("1088456789012", ems.getOrderId());
		assertEquals("EMS", ems.getCompanyName());
		assertEquals(4, ems.getDetails().size());
		ExpressDetail first = (ExpressDetail) ems.getDetails().get(0);
		assertEquals("2026-12-03 15:42:10", first.getTime());
		assertEquals("已签收，签收人：本人", first.getContext());

		// A second carrier is queried with its own order number on the same screen; its answer has
		// two steps.
		AppHost.pickCarrier(search, 1);
		Express shunfeng = express(AppHost.query(search, "912345678901"));
		assertEquals(2, shunfeng.getDetails().size());
		assertEquals("深圳南山营业点已收件", ((ExpressDetail) shunfeng.getDetails().get(1)).getContext());
	}

	@Test
	public void queryThreadEndsAfterItsAnswer() throws InterruptedException {
		SearchActivity search = AppHost.startSearch();
		AppHost.pickCarrier(search, 0);
		// The threads alive before the query are recorded, so only a SearchQueryThread started by
		// this query is joined.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		AppHost.query(search, "1088456789012");
		// Ten seconds of main-looper time let any delayed callbacks from the query run before the
		// thread is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SearchQueryThread && !before.contains(thread)) {
				// The thread gets up to two seconds of real time to return; one still alive after
				// that fails the test.
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void unknownOrderShowsTheServersMessage() {
		SearchActivity search = AppHost.startSearch();
		AppHost.pickCarrier(search, 0);
		// No result screen starts for an unknown order; the server's message is shown in a dialog
		// instead.
		assertNull(AppHost.query(search, "999"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("查询无结果，请检查单号和快递公司是否正确", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void lastQueryComesBackOnTheNextStart() {
		SearchActivity search = AppHost.startSearch();
		AppHost.pickCarrier(search, 0);
		AppHost.query(search, "1088456789012");

		// A fresh start reads the saved number and carrier back into the search screen, and the
		// query then works without picking a carrier again.
		SearchActivity again = AppHost.startSearch();
		assertEquals("1088456789012", ((EditText) again.findViewById(R.id.search_key)).getText().toString());
		assertEquals("EMS", ((Button) again.findViewById(R.id.my_company)).getText().toString());
		assertEquals(4, express(AppHost.query(again, "1088456789012")).getDetails().size());
	}

	@Test
	public void missingInputsNetworkOrSupportEachGiveTheirToast() {
		SearchActivity search = AppHost.startSearch();
		// Each refused query returns before the progress dialog is made, so progressDialog stays
		// null and nothing starts.
		assertNull(AppHost.query(search, "1088456789012"));
		assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
		assertNull(search.progressDialog);

		AppHost.pickCarrier(search, 0);
		// A number that is blank after trimming counts as no number.
		assertNull(AppHost.query(search, "   "));
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		assertNull(search.progressDialog);

		ConnectivityManager network = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			// Both mobile and Wi-Fi report disconnected, so the app sees no network.
			shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		assertNull(AppHost.query(search, "1088456789012"));
		assertEquals("大发不是神，没网没法查，请打开网络连接。", ShadowToast.getTextOfLatestToast());
		assertNull(search.progressDialog);

		// A device with Wi-Fi and no mobile radio.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With no mobile entry at all and Wi-Fi connected, the network check must pass and the
		// query go through.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(4, express(AppHost.query(search, "1088456789012")).getDetails().size());
	}

	@Test
	public void carrierFlagWithoutEndpointIsRefused() {
		// The carrier is written straight into the "info" preferences that the search screen reads
		// at start. Its flag "2" maps to no endpoint.
		AppHost.application().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("comId", "ems")
				.putString("comName", "EMS").putString("flag", "2").commit();
		SearchActivity search = AppHost.startSearch();
		assertNull(AppHost.query(search, "1088456789012"));
		assertEquals("对不起，大发快递暂不支持该快递", ShadowToast.getTextOfLatestToast());
		// The query is refused before anything is sent, so the result keeps status 0.
		assertEquals(0, search.result.getStatus());
	}
}
