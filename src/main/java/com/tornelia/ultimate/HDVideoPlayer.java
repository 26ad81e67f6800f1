/*
 * Plays one video, either a stream or a local file, in a full-screen player and, when a folder
 * list was supplied through the static setter, moves on to the next file when one finishes.
 * onCreate reads the path from the launching intent, rewrites it according to its prefix, decides
 * whether it can be seeked and where an ad goes, then attaches player listeners for subtitles, the
 * buffering spinner, errors and completion. Touch handling shares the fields mTouchX, mTouchY,
 * mVol and mTouchAction: a down event records the start, move events choose volume, brightness or
 * a seek preview, and an up event performs the seek. onPause saves the position that onResume
 * restores for seekable sources. The media controller reports locking back through
 * onMediaPlayerLocked.
 */
package com.tornelia.ultimate;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tornelia.ultimate.entity.VideoFile;
import com.tornelia.ultimate.mediautils.MediaUtility;
import com.tornelia.ultimate.mediautils.Util;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.videoview.OnLockedListner;
import io.vov.vitamio.videoview.SettingsUtlity;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

public class HDVideoPlayer extends AdmobAdActivity implements OnLockedListner
{
	/**
	 * Set true in onCreate and onResume and false in onPause; createDialog shows an alert only
	 * while it is true, so an error that arrives while paused opens no dialog.
	 */
	private boolean mIsRunning;
	private VideoView mVideoView;
	private AlertDialog mAlert;
	private View mProgressIndicator;
	protected TextView mSubtitleView;
	protected boolean mIsAdLoaded;
	/**
	 * Position in ms saved by onPause and used once by onResume, which resets it to 0.
	 */
	private long mPosition;
	/**
	 * Cleared by setSeekable for streaming prefixes; blocks the resume seek and the gesture seek,
	 * and in onCreate a seekable source loses its ad.
	 */
	private boolean mIsSeekable;
	private View mRoot, mUnlockBtn;
	private boolean mEnableBrightnessGesture;
	/**
	 * Only one gesture type is allowed per touch: the first one that claims mTouchAction locks out
	 * the others until ACTION_DOWN resets it to TOUCH_NONE.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_VOLUME = 1;
	private static final int TOUCH_BRIGHTNESS = 2;
	private static final int TOUCH_SEEK = 3;
	public static final String SUB_TITLE = "sub_title";

	/**
	 * Static, so it is shared by every instance; filled by setFolderMediaList and cleared in
	 * onDestroy.
	 */
	private static ArrayList<VideoFile> mAllFolderVideos;
	/**
	 * Index into mAllFolderVideos; it is read from the intent only when there is no "data_url"
	 * extra, and otherwise keeps the field default 0.
	 */
	private int mCurItemPosition;

	/**
	 * Stays true until the first brightness gesture copies the system brightness into the window.
	 */
	private boolean mIsFirstBrightnessGesture;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When the check fails, onCreate returns before any view is bound.
		if (!LibsChecker.checkVitamioLibs(this))
			return;

		setContentView(R.layout.videoview);
		mRoot = findViewById(R.id.main_content);
		mVideoView = (VideoView) findViewById(R.id.surface_view);
		mSubtitleView = (TextView) findViewById(R.id.subtitle_view);
		// Starts at fit screen, so the first changeLayout press moves to stretch (1 -> 2).
		mVideoLayout = PLAYER_LAYOUT_FIT_SCREEN;
		mIsFirstBrightnessGesture = true;

		mInfo = (TextView) findViewById(R.id.player_overlay_info);
		mUnlockBtn = findViewById(R.id.unlock_btn);

		mIsRunning = true;
		mEnableBrightnessGesture = true;

		mAnimation1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		mAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_out2);

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (mAudioManager != null)
			mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		Intent intent = getIntent();
		String path = intent.getStringExtra("data_url");
		int top_position = intent.getIntExtra("ad_position", AD_POSITION_TOP);
		// Without "data_url" the intent data URI is used instead, the item position is read with a
		// default of -1, and ads are turned off.
		if (path == null)
		{
			path = intent.getData().toString();
			mCurItemPosition = intent.getIntExtra("cur_item_position", -1);// item position
			top_position = AD_POSITION_NO_AD;
		}

		// Reset to true before setSeekable can clear it.
		mIsSeekable = true;
		setSeekable(path);
		if (mIsSeekable)
		{
			top_position = AD_POSITION_NO_AD;
		}
		// The prefix checks are case sensitive: "MMSH", "MMSU" and "mesh" each pass through their
		// own SettingsUtlity chain before setVideoURI.
		if (path.startsWith("MMSH"))
		{
			path = SettingsUtlity.clearUrl(path);
			path = SettingsUtlity.isProperVideoUrl(path);
			path = SettingsUtlity.getUrlObj(path);
			mVideoView.setVideoURI(Uri.parse(path));
			top_position = AD_POSITION_TOP;
		}
		else if (path.startsWith("MMSU"))
		{
			path = SettingsUtlity.clearUrl(path);
			path = SettingsUtlity.isProperVideoUrl(path);
			mVideoView.setVideoURI(Uri.parse(path));
			top_position = AD_POSITION_TOP;
		}
		else if (path.startsWith("rtmp://$OPT:"))
		{
			path = path.replaceAll("rtmp://\\$OPT:rtmp-raw=", "");
			path = path.replaceAll("%20", " ");
			mVideoView.setVideoURI(Uri.parse(path.trim()));
			top_position = AD_POSITION_TOP;
		}
		else if (path.startsWith("mesh"))
		{
			path = SettingsUtlity.clearUrl(path);
			path = SettingsUtlity.isProperVideoUrl1(path);
			path = path.replaceAll("%20", " ");
			mVideoView.setVideoURI(Uri.parse(path));
			top_position = AD_POSITION_TOP;
		}
		else
			mVideoView.setVideoPath(path.trim());

		mProgressIndicator = findViewById(R.id.progessindicator);
		mMediaController = new MediaController(this);
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();
		mMediaController.setControlLockedListner(this);
		// The value of this extra is handed to addTimedTextSource as the subtitle source.
		final String playingVideoPath = getIntent().getStringExtra(SUB_TITLE);
		// The subtitle belongs to the launched video alone, not to the next ones in the folder.
		final int subtitleItemPosition = mCurItemPosition;
		/**
		 * on video prepared listener
		 */
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				// Speed is reset to normal on every prepare, including folder items that follow.
				mp.setPlaybackSpeed(1.0f);
				// If the condition fails the subtitle view is hidden, so text from the launched
				// video never covers a later one.
				if (playingVideoPath != null && mCurItemPosition == subtitleItemPosition && SettingsActivity.isSubTitleShow(HDVideoPlayer.this))
				{
					mSubtitleView.setVisibility(View.VISIBLE);
					mVideoView.addTimedTextSource(playingVideoPath);
					mVideoView.setTimedTextShown(true);
					Log.d("LOG", "mSubtitleView " + playingVideoPath);
				}
				else
					mSubtitleView.setVisibility(View.GONE);
				if (mProgressIndicator != null)
					mProgressIndicator.setVisibility(View.GONE);
				if (!mIsAdLoaded)
				{
					mIsAdLoaded = true;
				}
			}
		});
		/**
		 * on buffering update listener
		 */
		mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
		{

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent)
			{
				// The spinner shows only while not playing with the buffer at 90% or less; for
				// example, paused at 40% shows it and 95% hides it.
				if (!mp.isPlaying() && percent <= 90)
				{
					if (mProgressIndicator != null && mProgressIndicator.getVisibility() != View.VISIBLE)
						mProgressIndicator.setVisibility(View.VISIBLE);
				}
				else
				{
					if (mProgressIndicator != null && mProgressIndicator.getVisibility() != View.GONE)
						mProgressIndicator.setVisibility(View.GONE);
				}
			}
		});
		/**
		 * on timed text listener
		 */
		mVideoView.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener()
		{

			@Override
			public void onTimedText(String text)
			{
				mSubtitleView.setText(text);
			}

			@Override
			public void onTimedTextUpdate(byte[] pixels, int width, int height)
			{

			}
		});

		/**
		 * on info listener
		 */
		mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener()
		{

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra)
			{
				// Any info event hides the spinner; returning false leaves the event unhandled.
				if (mProgressIndicator != null && mProgressIndicator.getVisibility() != View.GONE)
					mProgressIndicator.setVisibility(View.GONE);
				return false;
			}
		});
		/**
		 * on error listener
		 */
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				// The message depends on connectivity; returning true marks the error as handled,
				// and both buttons of the dialog finish the activity.
				if (SettingsUtlity.isOnline(HDVideoPlayer.this))
					createDialog("Cannot play video", "Sorry, this video cannot be played.");
				else
					createDialog("NO Network", "Please check your network");

				return true;
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// When there is no next folder item, the player closes.
				if (!handleNextVideo()){
					finish();
				}
			}
		});

		mUnlockBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mMediaController != null)
				{
					// Unlocks the controller, flashes "UNLOCKED" and hides the unlock button at
					// once.
					mMediaController.setUnlocked();
					showInfo("UNLOCKED", 1000, 0);
					showLocked(true);
				}
			}
		});
		hideSystemUI();

		// Any position but the top or the bottom banner loads no ad.
		if (top_position == AD_POSITION_TOP || top_position == AD_POSITION_BOTTOM)
		{
			// The chosen position selects which layout holder receives the banner.
			loadAds(top_position == AD_POSITION_TOP ? R.id.top_ad_holder : R.id.bottom_ad_holder);
		}
	}

	/**
	 * Advances only while the index is valid and a next item exists; for example, index 2 of 3
	 * items gives 2+1<3, which is false, so it returns false. Any exception also returns false,
	 * and the completion handler then finishes the activity.
	 */
	protected boolean handleNextVideo()
	{
		try
		{
			if (mCurItemPosition > -1 && mAllFolderVideos != null && (mCurItemPosition + 1 < mAllFolderVideos.size()))
			{
				mCurItemPosition++;
				VideoFile vf = mAllFolderVideos.get(mCurItemPosition);
				mVideoView.setVideoPath(vf.getPath());
				mVideoView.start();
				return true;
			}
		}
		catch (Exception ex)
		{
		}
		return false;
	}

	private void setSeekable(String path)
	{
		try
		{
			if (path == null)
				return;
			// Prefixes are case sensitive and "mms" also covers "mmsh"; only the m3u8 suffix is
			// lowercased first. "MMSU..." matches none of them and stays seekable.
			if (path.startsWith("rtsp") || path.startsWith("rtmp") || path.startsWith("MMSH") || path.startsWith("mmsh") || path.startsWith("mms") || path.toLowerCase().endsWith("m3u8"))
			{
				mIsSeekable = false;
			}
		}
		catch (Exception ex)
		{
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mAudioManager = null;
		// Clearing the static list means a later launch does not auto-advance unless the list is
		// set again.
		mAllFolderVideos = null;
		if (mMediaController != null)
		{
			mMediaController.setControlLockedListner(null);
			mMediaController = null;
		}
	}

	private void createDialog(String title, String msg)
	{
		// The dialog finishes the activity on OK or on cancel.
		if (mIsRunning)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(msg).setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					finish();
				}
			});

			builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					finish();
				}
			});

			mAlert = builder.create();
			mAlert.show();
		}
	}

	@Override
	protected void onResume()
	{

		// Restores only a positive position for seekable sources, before super.onResume; resetting
		// it to 0 stops a later resume from seeking again.
		if (mPosition > 0 && mVideoView != null && mIsSeekable)
		{
			mVideoView.seekTo(mPosition);
			mPosition = 0;
		}
		super.onResume();

		// activated again
		mIsRunning = true;
		// Playback starts on every resume, including the first one after onCreate.
		mVideoView.start();
	}

	@Override
	protected void onPause()
	{

		if (mVideoView != null)
		{
			// getting position
			mPosition = mVideoView.getCurrentPosition();
			mVideoView.pause();
		}

		super.onPause();
		// inactivated
		mIsRunning = false;
	}

	private void showOverlay()
	{
		if (mMediaController != null && !mMediaController.isShowing())
		{
			mMediaController.show();
		}
	}

	private AudioManager mAudioManager;
	private TextView mInfo;
	private Animation mAnimation1, mAnimation2;
	/** maximum audio volume */
	private int mAudioMax;
	private float mVol;
	private float mTouchX, mTouchY;
	private int mTouchAction = TOUCH_NONE;
	private int mSurfaceYDisplayRange;
	private MediaController mMediaController;

	/**
	 * Cancels any running animation (API 8+), then starts the fade and sets INVISIBLE so the view
	 * ends up hidden once the fade is over; repIcon 0 means no icon.
	 */
	private void showInfo(String text, int duration, int repIcon)
	{
		mInfo.setVisibility(View.VISIBLE);
		mInfo.setText(text);
		mInfo.setCompoundDrawablesWithIntrinsicBounds(repIcon, 0, 0, 0);
		Animation vi = mInfo.getAnimation();
		if (vi != null && Util.isFroyoOrLater())
		{
			cancelAnim(vi);
		}
		mAnimation1.reset();
		mInfo.startAnimation(mAnimation1);
		mInfo.setVisibility(View.INVISIBLE);
	}

	private void doVolumeTouch(float y_changed)
	{
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_VOLUME)
			return;
		// The drag is a fraction of the display range, scaled by the maximum volume and negated
		// because dragging upward gives a negative y. With range 1080 and max 15, a 216px upward
		// drag gives delta 3, so mVol 5 becomes 8; mVol is the volume at touch-down.
		int delta = -(int) ((y_changed / mSurfaceYDisplayRange) * mAudioMax);
		int vol = (int) Math.min(Math.max(mVol + delta, 0), mAudioMax);
		// A drag too small to reach 1 step truncates to 0; it changes nothing and does not claim
		// the gesture.
		if (delta != 0)
		{
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			mTouchAction = TOUCH_VOLUME;
			showInfo("\u00A0" + (Integer.toString(vol)), 1000, R.drawable.supreme_volume);
		}
	}

	private void initBrightnessTouch()
	{
		float brightnesstemp = 0.01f;
		// Initialize the layoutParams screen brightness
		try
		{
			// System brightness (0-255) is scaled to 0..1; if the setting is missing, 0.01 is
			// kept.
			brightnesstemp = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
		}
		catch (Settings.SettingNotFoundException e)
		{
		}

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightnesstemp;
		getWindow().setAttributes(lp);

		mIsFirstBrightnessGesture = false;
	}

	private void doBrightnessTouch(float y_changed)
	{
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_BRIGHTNESS)
			return;
		// Initialize the layoutParams screen brightness
		if (mIsFirstBrightnessGesture)
			initBrightnessTouch();

		mTouchAction = TOUCH_BRIGHTNESS;

		// A drag over the whole display range gives 0.07. y_changed is measured from touch-down,
		// but the delta is added to the window brightness on every move event. The result is
		// clamped to 0.01..1 and shown as 0-15 (0.5 shows 8).
		float delta = -y_changed / mSurfaceYDisplayRange * 0.07f;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + delta, 0.01f), 1f);
		// Set the brightness of this window
		getWindow().setAttributes(lp);
		showInfo("\u00A0" + Math.round(lp.screenBrightness * 15), 1000, R.drawable.supreme_brightness);
	}

	private void doSeekTouch(float coef, float gesturesize, boolean seek)
	{
		if (coef > 0.5f)
			return; // Mostly vertical move, no seek

		// No horizontal move, no seek
		if (Math.abs(gesturesize) < 1f)
			return;

		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_SEEK)
			return;

		mTouchAction = TOUCH_SEEK;

		// Show the controller while dragging
		if (!seek)
			showOverlay();

		long length = mVideoView.getDuration();
		long time = mVideoView.getCurrentPosition();

		// Jump in ms grows with the fourth power of the gesture size, at least 3s
		int jump = (int) (Math.signum(gesturesize) * ((600000 * Math.pow((gesturesize / 8), 4)) + 3000));

		// Clamps the jump so the target stays between 0 and the duration.
		if (jump > 0 && (jump + time) > length)
			jump = (int) (length - time);
		if (jump < 0 && (jump + time) < 0)
			jump = (int) -time;

		// Only the up event seeks; move events just preview the target time.
		if (seek && mIsSeekable)
			mVideoView.seekTo(jump + time);
		showInfo(String.format("%s [%s%s]", MediaUtility.millisToString(jump + time), jump >= 0 ? "+" : "", MediaUtility.millisToString(jump)), 1000,
				0);

	}

	/**
	 * When not immediate, the unlock button is shown and faded; in both cases it ends INVISIBLE.
	 */
	private void showLocked(boolean immediately)
	{
		if (!immediately)
		{
			mUnlockBtn.setVisibility(View.VISIBLE);
			Animation vi = mUnlockBtn.getAnimation();
			if (vi != null && Util.isFroyoOrLater())
			{
				cancelAnim(vi);
			}
			mAnimation2.reset();
			mUnlockBtn.startAnimation(mAnimation2);
		}
		mUnlockBtn.setVisibility(View.INVISIBLE);
	}

	@TargetApi(8)
	private void cancelAnim(Animation vi)
	{
		vi.cancel();
	}

	@Override
	public void onMediaPlayerLocked()
	{
		showInfo("LOCKED", 1000, 0);
		showLocked(false);

	}

	private static final int PLAYER_LAYOUT_100 = 0;
	private static final int PLAYER_LAYOUT_FIT_SCREEN = 1;
	private static final int PLAYER_LAYOUT_STRETCH = 2;
	private static final int PLAYER_LAYOUT_CROP = 3;
	private int mVideoLayout;

	public void changeLayout(View view)
	{
		ImageButton imgBtn = (ImageButton) view;
		// Cycles 0 -> 1 -> 2 -> 3 and wraps back to 0 (100%).
		mVideoLayout++;
		if (mVideoLayout == 4)
			mVideoLayout = 0;
		switch (mVideoLayout)
		{
		case PLAYER_LAYOUT_100:
			mVideoLayout = PLAYER_LAYOUT_100;
			showInfo("100%", 1000, 0);
			imgBtn.setImageResource(R.drawable.mediacontroller_sreen_size_100);
			break;

		case PLAYER_LAYOUT_FIT_SCREEN:
			mVideoLayout = PLAYER_LAYOUT_FIT_SCREEN;
			showInfo("FIT SCREEN", 1000, 0);
			imgBtn.setImageResource(R.drawable.mediacontroller_screen_fit);
			break;

		case PLAYER_LAYOUT_STRETCH:
			mVideoLayout = PLAYER_LAYOUT_STRETCH;
			showInfo("STRETCH", 1000, 0);
			imgBtn.setImageResource(R.drawable.mediacontroller_screen_size);
			break;

		case PLAYER_LAYOUT_CROP:
			mVideoLayout = PLAYER_LAYOUT_CROP;
			showInfo("CROP", 1000, 0);
			imgBtn.setImageResource(R.drawable.mediacontroller_sreen_size_crop);
			break;

		default:
			break;
		}
		mVideoView.setVideoLayout(mVideoLayout, 0);
	}

	/**
	 * Must be called before the player starts for completion to advance through the folder.
	 */
	public static void setFolderMediaList(ArrayList<VideoFile> mAllVideos)
	{
		mAllFolderVideos = mAllVideos;
	}

	@TargetApi(11)
	private void hideSystemUI()
	{
		if (Util.hasHoneycomb())
		{
			// When the navigation bar comes back, the controller is shown and, if it is locked,
			// the unlock button is flashed again.
			mRoot.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
			{
				@Override
				public void onSystemUiVisibilityChange(int visibility)
				{
					// Navigation bar shown again: show the controller
					if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
					{
						mMediaController.show();
						if (mMediaController != null && mMediaController.isLocked())
						{
							showLocked(false);
						}
					}
				}
			});
		}
	}

	@Override
	public void onBackPressed()
	{
		// Returns RESULT_OK with an empty intent to the caller.
		setResult(RESULT_OK, new Intent());
		super.onBackPressed();
	}

	@TargetApi(14)
	private void showSystemUi(boolean visible)
	{
		if (Util.isICSOrLater())
		{
			// Hiding sets low profile plus hidden navigation, and showing clears all flags.
			int flag = visible ? 0 : View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			mRoot.setSystemUiVisibility(flag);
		}
		else if (Util.isHoneycombOrLater())
		{
			showSystemUIForHoneyComb(visible);
		}
	}

	@TargetApi(11)
	private void showSystemUIForHoneyComb(boolean visible)
	{
	}

	/**
	 * Swipe gestures: volume, brightness and seek
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// While locked, a touch only flashes the unlock button and is consumed.
		if (mMediaController != null && mMediaController.isLocked())
		{
			showLocked(false);
		}
		else
		{
			DisplayMetrics screen = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(screen);

			// Always have a non-zero height
			if (mSurfaceYDisplayRange == 0)
				mSurfaceYDisplayRange = Math.min(screen.widthPixels, screen.heightPixels);

			float y_changed = event.getRawY() - mTouchY;
			float x_changed = event.getRawX() - mTouchX;

			// Deltas come from the last touch-down, and ACTION_DOWN ignores them. When x_changed
			// is 0 the float division gives infinity, which counts as vertical. xgesturesize
			// converts pixels to cm using xdpi and 2.54 cm per inch.
			float coef = Math.abs(y_changed / x_changed);
			float xgesturesize = ((x_changed / screen.xdpi) * 2.54f);

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				mTouchY = event.getRawY();
				mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				mTouchAction = TOUCH_NONE;
				mTouchX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// A mostly vertical move sets volume on the right half, or on the whole screen
				// when brightness is disabled, and brightness on the left half; doSeekTouch then
				// returns at once because coef > 0.5.
				if (coef > 2)
				{
					// Volume (Up or Down - Right side)
					if (!mEnableBrightnessGesture || mTouchX > (screen.widthPixels / 2))
						doVolumeTouch(y_changed);
					// Brightness (Up or Down - Left side)
					if (mEnableBrightnessGesture && mTouchX < (screen.widthPixels / 2))
						doBrightnessTouch(y_changed);
				}
				// Seek (Right or Left move)
				doSeekTouch(coef, xgesturesize, false);
				break;
			case MotionEvent.ACTION_UP:

				doSeekTouch(coef, xgesturesize, true);
				break;
			}
			// The touch is reported as handled only when a gesture claimed it.
			return mTouchAction != TOUCH_NONE;
		}
		return true;

	}

	@Override
	public void onNavigationHidden(boolean isHidden)
	{
		showSystemUi(isHidden);
	}

}
