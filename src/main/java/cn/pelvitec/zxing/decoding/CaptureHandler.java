/*
 * Decodes camera preview frames into barcode results. The constructor sets the reader's hints,
 * starts the preview and asks CameraManager for one frame. Each frame comes back as a DECODE
 * message, which handleMessage turns into a luminance source and tries to decode. On success the
 * result and a thumbnail go to the activity, and no further frame is asked for. On failure the
 * next frame is requested, so this handler keeps one frame request outstanding at a time. quit
 * clears the running flag, which turns later messages into no-ops.
 */
package cn.pelvitec.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import cn.pelvitec.express.ui.CaptureActivity;
import cn.pelvitec.zxing.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Starts the preview and decodes its frames one at a time on the main looper. A decoded barcode
 * goes to the activity with its picture; a frame without one asks for the next frame.
 */
public final class CaptureHandler extends Handler
{
	private static final int		DECODE	= 1;

	private final CaptureActivity	activity;
	private final MultiFormatReader	reader	= new MultiFormatReader();
	private boolean					running;

	public CaptureHandler(CaptureActivity activity, Vector decodeFormats, String characterSet)
	{
		super(Looper.getMainLooper());
		this.activity = activity;
		Hashtable hints = new Hashtable();
		// A null or empty format list adds no POSSIBLE_FORMATS hint, which leaves the reader on
		// its default formats.
		if (decodeFormats != null && !decodeFormats.isEmpty())
		{
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null)
		{
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		running = true;
		CameraManager.getInstance().startPreview();
		activity.drawViewfinder();
		CameraManager.getInstance().requestPreviewFrame(this, DECODE);
	}

	@Override
	public void handleMessage(Message message)
	{
		// Messages that arrive after quit, or that carry another code, are dropped.
		if (!running || message.what != DECODE)
		{
			return;
		}
		// The whole frame is the crop: left and top are 0, width and height are arg1 and arg2 from
		// PreviewCallback, and false means no horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, message.arg1,
				message.arg2, 0, 0, message.arg1, message.arg2, false);
		try
		{
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			activity.handleDecode(result, barcode);
		}
		catch (ReaderException e)
		{
			// The frame callback is one-shot, so without this request decoding would stop after
			// the first frame that has no barcode.
			CameraManager.getInstance().requestPreviewFrame(this, DECODE);
		}
		finally
		{
			// Clears the state that decodeWithState keeps, on both the success and the failure
			// path.
			reader.reset();
		}
	}

	/**
	 * Stops decoding and the preview; frames already queued are dropped.
	 */
	public void quit()
	{
		running = false;
		CameraManager.getInstance().stopPreview();
		removeMessages(DECODE);
	}
}
