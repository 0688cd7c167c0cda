package cn.pelvitec.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Sends one preview frame, with its size, to the handler that asked for it.
 */
final class PreviewCallback implements Camera.PreviewCallback
{
	private final Handler	handler;
	private final int		what;

	PreviewCallback(Handler handler, int what)
	{
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		// Read for each frame from the current parameters, so arg1 and arg2 follow the preview
		// size in force when the frame arrives.
		Camera.Size size = camera.getParameters().getPreviewSize();
		handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
	}
}
