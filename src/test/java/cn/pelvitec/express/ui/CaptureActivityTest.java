/*
 * Drives a scan from start to finish. The search screen's scan button opens the capture screen,
 * and the test feeds its camera preview callback with NV21 frames it builds itself. A blank frame
 * must leave the screen open, while a frame holding a barcode must close it with the number as its
 * result. That result, handed back to the search screen, must land in search_key.
 */
package cn.pelvitec.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.EditText;

import cn.pelvitec.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Scanning a tracking number into the search screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	/** A preview frame in NV21: a white picture, with a Code 128 barcode of the text if one is given. */
	private static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds a full luma plane followed by interleaved chroma of half that size; a 640x480
		// preview, for example, needs 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// Every byte is first set to 0x80, which makes the chroma neutral so the picture has no
		// colour.
		Arrays.fill(nv21, (byte) 0x80);
		// The luma plane is then set to full brightness, giving a white picture.
		Arrays.fill(nv21, 0, size.width * size.height, (byte) 0xff);
		if (text != null) {
			// The bars span the full width and a third of the height. Matrix row y is written to
			// frame row y + height/3, the middle third, with luma 0 wherever a module is dark.
			BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, size.width, size.height / 3);
			for (int y = 0; y < bars.getHeight(); y++) {
				for (int x = 0; x < bars.getWidth(); x++) {
					if (bars.get(x, y)) {
						nv21[(y + size.height / 3) * size.width + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	@Test
	public void barcodeInAPreviewFrameFillsTheTrackingNumber() throws Exception {
		// Gives every media source a 150 ms length and no prepare delay, so Robolectric's
		// MediaPlayer can play whatever the screen sets up.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		SearchActivity search = AppHost.startSearch();
		search.findViewById(R.id.search_code).performClick();
		ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
		// Request code 0 marks the scan request; the same intent is used later to hand the result
		// back.
		assertEquals(0, request.requestCode);
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
		// Robolectric makes no surface on its own, so surfaceCreated is called by hand; after it,
		// the manager's camera field is set.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		// The private camera field is read to reach its shadow, which can push a frame into the
		// one-shot callback set by requestPreviewFrame.
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		ShadowCamera device = shadowOf(camera);
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A blank frame fails to decode, so the handler only requests another frame and the screen
		// stays open.
		device.invokePreviewCallback(frame(size, null));
		// With a condition that is already true, idleUntil just runs the main looper once, which
		// handles the queued DECODE message.
		AppHost.idleUntil(() -> true);
		assertFalse(capture.isFinishing());

		device.invokePreviewCallback(frame(size, "1088456789012"));
		AppHost.idleUntil(() -> true);
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		Intent scanned = shadowOf(capture).getResultIntent();
		assertEquals("1088456789012", scanned.getStringExtra("RESULT"));

		// Delivers the result as the framework would, so the search screen's result handler fills
		// search_key.
		shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, scanned);
		assertEquals("1088456789012", ((EditText) search.findViewById(R.id.search_key)).getText().toString());
	}
}
