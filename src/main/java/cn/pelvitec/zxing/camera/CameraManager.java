package cn.pelvitec.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns the camera of the scan screen: opens it on a surface, shows its preview there and hands
 * preview frames to a decoding handler.
 */
public final class CameraManager
{
	private static CameraManager	cameraManager;

	private Camera					camera;
	private boolean					previewing;

	private CameraManager()
	{
	}

	/**
	 * Only the first call creates the instance; getInstance returns null until init has run.
	 */
	public static void init(Context context)
	{
		if (cameraManager == null)
		{
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager getInstance()
	{
		return cameraManager;
	}

	/**
	 * Opens the camera once and shows its preview on the holder's surface.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException
	{
		// A second call while open keeps the first camera and its surface.
		if (camera == null)
		{
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver()
	{
		if (camera != null)
		{
			// Stopped before release so that previewing is false when a later open starts the
			// preview again.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview()
	{
		if (camera != null && !previewing)
		{
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview()
	{
		if (camera != null && previewing)
		{
			// Clearing the pending one-shot callback keeps a frame requested before the stop from
			// reaching the handler.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message what, with the frame's width and
	 * height in arg1 and arg2 and its NV21 bytes in obj.
	 */
	public void requestPreviewFrame(Handler handler, int what)
	{
		// Without a running preview no frame is requested and the handler gets nothing.
		if (camera != null && previewing)
		{
			camera.setOneShotPreviewCallback(new PreviewCallback(handler, what));
		}
	}
}
