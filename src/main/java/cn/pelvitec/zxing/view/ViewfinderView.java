package cn.pelvitec.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: darkens all but the scan frame, which shows a red aiming line
 * while scanning and the decoded picture once a barcode is read.
 */
public final class ViewfinderView extends View
{
	private final Paint	paint	= new Paint();
	private Bitmap		resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void drawViewfinder()
	{
		resultBitmap = null;
		invalidate();
	}

	public void drawResultBitmap(Bitmap barcode)
	{
		resultBitmap = barcode;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		int width = getWidth();
		int height = getHeight();
		// The frame spans the middle three quarters of the width and the middle half of the
		// height; on 800 by 1200 it spans x 100..700 and y 300..900.
		Rect frame = new Rect(width / 8, height / 4, width * 7 / 8, height * 3 / 4);
		// Black at alpha 0x60 dims the preview without hiding it.
		paint.setColor(0x60000000);
		// The four bands cover everything outside the frame without overlapping.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null)
		{
			// A null source rect scales the whole bitmap into the frame.
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		}
		else
		{
			paint.setColor(0xffff0000);
			canvas.drawRect(frame.left, frame.centerY() - 1, frame.right, frame.centerY() + 1, paint);
		}
	}
}
