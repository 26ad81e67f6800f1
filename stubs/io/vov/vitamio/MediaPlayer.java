/*
 * Stand-in for Vitamio's MediaPlayer: its listeners and a handle on the platform player; it
 * plays at normal speed.
 */
package io.vov.vitamio;

public class MediaPlayer {

	private final android.media.MediaPlayer mPlayer;

	public MediaPlayer(android.media.MediaPlayer player) {
		mPlayer = player;
	}

	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	/**
	 * The speed is ignored in this stub, so playback stays at normal speed, unlike Vitamio, which
	 * changes the playback rate.
	 */
	public void setPlaybackSpeed(float speed) {
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnTimedTextListener {
		void onTimedText(String text);

		void onTimedTextUpdate(byte[] pixels, int width, int height);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}
}
