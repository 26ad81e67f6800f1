/*
 * Stand-in for Vitamio's VideoView: plays each source through the platform's MediaPlayer and
 * draws nothing; the timed text file (dropped with each new source) and the video layout are only kept.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

public class VideoView extends SurfaceView implements android.media.MediaPlayer.OnPreparedListener,
		android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener,
		android.media.MediaPlayer.OnInfoListener, android.media.MediaPlayer.OnBufferingUpdateListener {

	private android.media.MediaPlayer mPlayer;
	private MediaPlayer mMediaPlayer;
	private Uri mUri;
	private boolean mPrepared;
	private boolean mStartWhenPrepared;
	private String mTimedTextSource;
	private int mVideoLayout;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private MediaPlayer.OnTimedTextListener mOnTimedTextListener;
	private MediaPlayer.OnInfoListener mOnInfoListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;

	/** Opens the source once the view is attached, after the caller has set its listeners. */
	private final Runnable mOpener = new Runnable() {
		@Override
		public void run() {
			openVideo();
		}
	};

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		release();
		mUri = uri;
		mTimedTextSource = null;
		removeCallbacks(mOpener);
		post(mOpener);
	}

	private void openVideo() {
		mPlayer = new android.media.MediaPlayer();
		mMediaPlayer = new MediaPlayer(mPlayer);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		mPlayer.setOnInfoListener(this);
		mPlayer.setOnBufferingUpdateListener(this);
		try {
			mPlayer.setDataSource(getContext(), mUri);
			mPlayer.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			onError(mPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void release() {
		mPrepared = false;
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		release();
		super.onDetachedFromWindow();
	}

	/** Starts now when prepared, else as soon as the source is prepared. */
	public void start() {
		if (mPrepared)
			mPlayer.start();
		else
			mStartWhenPrepared = true;
	}

	public void pause() {
		mStartWhenPrepared = false;
		if (mPrepared && mPlayer.isPlaying())
			mPlayer.pause();
	}

	public void seekTo(long msec) {
		if (mPrepared)
			mPlayer.seekTo((int) msec);
	}

	public long getCurrentPosition() {
		return mPrepared ? mPlayer.getCurrentPosition() : 0;
	}

	public long getDuration() {
		return mPrepared ? mPlayer.getDuration() : 0;
	}

	/** Shows the controller above the video, in the same parent. */
	public void setMediaController(MediaController controller) {
		if (controller.getParent() == null && getParent() instanceof ViewGroup)
			((ViewGroup) getParent()).addView(controller);
	}

	/**
	 * The path is only stored, and dropped by the next setVideoURI, in this stub, unlike Vitamio,
	 * which loads the file as subtitles.
	 */
	public void addTimedTextSource(String path) {
		mTimedTextSource = path;
	}

	/**
	 * Does nothing in this stub, whereas Vitamio shows or hides the subtitles.
	 */
	public void setTimedTextShown(boolean shown) {
	}

	/**
	 * Only the layout is kept and the aspect ratio is ignored here, unlike Vitamio, which resizes
	 * the view to fit them.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		mVideoLayout = layout;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	/**
	 * This listener is never called in this stub, whereas Vitamio passes it each subtitle text.
	 */
	public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
		mOnTimedTextListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	@Override
	public void onPrepared(android.media.MediaPlayer mp) {
		mPrepared = true;
		if (mOnPreparedListener != null)
			mOnPreparedListener.onPrepared(mMediaPlayer);
		if (mStartWhenPrepared)
			mPlayer.start();
	}

	@Override
	public void onCompletion(android.media.MediaPlayer mp) {
		if (mOnCompletionListener != null)
			mOnCompletionListener.onCompletion(mMediaPlayer);
	}

	@Override
	public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
		mPrepared = false;
		return mOnErrorListener != null && mOnErrorListener.onError(mMediaPlayer, what, extra);
	}

	@Override
	public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
		return mOnInfoListener != null && mOnInfoListener.onInfo(mMediaPlayer, what, extra);
	}

	@Override
	public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
		if (mOnBufferingUpdateListener != null)
			mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, percent);
	}
}
