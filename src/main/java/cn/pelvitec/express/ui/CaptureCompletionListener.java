package cn.pelvitec.express.ui;

import android.media.MediaPlayer;

/**
 * When playback ends on the capture screen, rewinds the player to the start so the next start
 * plays from the beginning.
 */
class CaptureCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;
	
	CaptureCompletionListener(final CaptureActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
