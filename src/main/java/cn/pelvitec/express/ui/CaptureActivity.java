/*
 * Scans a barcode with the camera and returns its text to the caller. onResume either opens the
 * camera at once or waits for surfaceCreated, and initCamera then starts a CaptureHandler. onPause
 * tears down the handler and the camera, so each resume starts fresh. On a successful decode,
 * handleDecode beeps or vibrates, puts the text in the RESULT extra with RESULT_OK and finishes.
 * The beep player and the inactivity timer live until onDestroy.
 */
package cn.pelvitec.express.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import cn.pelvitec.zxing.camera.CameraManager;
import cn.pelvitec.zxing.decoding.CaptureHandler;
import cn.pelvitec.zxing.decoding.CaptureTimer;
import cn.pelvitec.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback
{

	private CaptureHandler								captureHandler;
	private ViewfinderView								viewfinderView;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to decide between
	 * opening the camera now and waiting for the callback.
	 */
	private boolean										hasSurface;
	/**
	 * This class only ever sets this and characterSet to null, so CaptureHandler receives null for
	 * both.
	 */
	private Vector										decodeFormats;
	private String										characterSet;
	private CaptureTimer								inactivityTimer;
	private MediaPlayer									mediaPlayer;
	private boolean										playBeep;
	private boolean										vibrate;
	/**
	 * Created with the field, so it exists before initBeepSound attaches it to the player.
	 */
	private final MediaPlayer.OnCompletionListener	beepListener	= new CaptureCompletionListener(CaptureActivity.this);

	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	public void handleDecode(Result rawResult, Bitmap barcode)
	{
		inactivityTimer.onActivity();
		// The decoded bitmap is drawn in the viewfinder before the activity closes.
		viewfinderView.drawResultBitmap(barcode);
		playBeepSoundAndVibrate();
		System.out.println("----========"+rawResult.getText());
		Intent intent = new Intent();
		intent.putExtra("RESULT", rawResult.getText());
		// The caller reads the scanned text from the "RESULT" extra.
		setResult(RESULT_OK, intent);
		CaptureActivity.this.finish();
	}

	/**
	 * If opening the camera driver throws, the method returns without creating a handler, so
	 * decoding does not start until the next resume.
	 */
	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			CameraManager.getInstance().openDriver(surfaceHolder);
		}
		catch (IOException ioe)
		{
			return;
		}
		catch (RuntimeException e)
		{
			return;
		}
		// The null check keeps one handler per resume; onPause nulls it so the next call builds a
		// new one.
		if (captureHandler == null)
		{
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_scan);
		// CameraManager is initialised here, before initCamera and onPause call getInstance.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;

		inactivityTimer = new CaptureTimer(this);
	}

	/**
	 * Stops the inactivity timer and releases the beep player so they do not outlive the activity.
	 */
	@Override
	protected void onDestroy()
	{
		inactivityTimer.shutdown();
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Builds the player only once. On IOException it is released and set to null, so
	 * playBeepSoundAndVibrate skips the sound.
	 */
	private void initBeepSound()
	{
		if (playBeep && mediaPlayer == null)
		{
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try
			{
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Plays at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			}
			catch (IOException e)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate()
	{
		if (playBeep && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The handler is quit and cleared before the camera driver closes, and the next initCamera
		// recreates it.
		if (captureHandler != null)
		{
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface)
		{
			initCamera(surfaceHolder);
		}
		else
		{
			surfaceHolder.addCallback(this);
			// Camera preview on older Android versions needs push buffers; newer versions set this
			// type on their own.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal turns the beep off, while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		// Must come after playBeep is set, because initBeepSound builds nothing when playBeep is
		// false.
		initBeepSound();
		vibrate = true;
	}

	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;
	}

	public Handler getHandler()
	{
		return captureHandler;
	}
}
