/*
 * Robolectric tests that start HDVideoPlayer from intents and check what the user sees and what
 * reaches the platform MediaPlayer under its VideoView. Each source is registered with
 * ShadowMediaPlayer through addMedia before the player opens it, and the player's timers run only
 * as idleFor moves the main looper's clock. MediaFolderActivityTest and MainActivityTest also use
 * the static helpers here. Several helpers read private fields by reflection, so renaming mPlayer,
 * mVideoLayout, mTimedTextSource or mMediaController breaks them.
 */
package com.tornelia.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.tornelia.ultimate.mediautils.MediaUtility;

import io.vov.vitamio.videoview.SettingsUtlity;
import io.vov.vitamio.widget.MediaController;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HDVideoPlayerTest {

	private static final String MOVIE = "/sdcard/Movies/movie.mp4";
	private static final String STREAM = "rtsp://example.com/live";

	static void addMedia(String source, int duration) {
		// The 0 is the preparation delay, so the shadow player prepares at once; duration is in
		// ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}

	static void idleFor(long millis) {
		// Runs the main-looper tasks due within the span and moves the clock forward; idleFor(0)
		// runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static ActivityController<HDVideoPlayer> start(Intent intent) {
		// setup() drives create, start and resume, and the idle after it lets tasks posted during
		// start-up run before the test looks.
		ActivityController<HDVideoPlayer> controller = Robolectric.buildActivity(HDVideoPlayer.class, intent).setup();
		idleFor(0);
		return controller;
	}

	static Intent view(String path) {
		// 100000 ms is 100 s, longer than any test here advances the clock.
		addMedia(path, 100000);
		return new Intent(Intent.ACTION_VIEW, Uri.parse(path));
	}

	static HDVideoPlayer playUrl(String url, int adPosition) {
		// The "ad_position" extra picks the banner side for streams: 0 puts it in top_ad_holder
		// and 1 in bottom_ad_holder, as the first test checks.
		return start(new Intent().putExtra("data_url", url).putExtra("ad_position", adPosition)).get();
	}

	static MediaPlayer platformPlayer(Activity player) {
		// Reads the private mPlayer field of the surface_view VideoView, which holds the platform
		// player the shadows track.
		return ReflectionHelpers.getField(player.findViewById(R.id.surface_view), "mPlayer");
	}

	/** The player's shadow, with seeks held so that the pending one can be read. */
	static ShadowMediaPlayer holdSeeks(Activity player) {
		ShadowMediaPlayer shadow = shadowOf(platformPlayer(player));
		// -1 keeps each seek pending, so getPendingSeek returns the requested ms; it returns -1
		// when no seek was asked for.
		shadow.setSeekDelay(-1);
		return shadow;
	}

	static String info(Activity player) {
		return ((TextView) player.findViewById(R.id.player_overlay_info)).getText().toString();
	}

	static boolean hasBanner(Activity player, int holderId) {
		ViewGroup holder = player.findViewById(holderId);
		// A banner counts only when the holder's sole child is an AdView.
		return holder.getChildCount() == 1 && holder.getChildAt(0) instanceof AdView;
	}

	static void swipe(Activity player, float fromX, float fromY, float toX, float toY) {
		// Sends one DOWN, one MOVE and one UP, 10 ms apart, with coordinates in px; the idle lets
		// any tasks they post run.
		player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		player.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		player.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
		idleFor(0);
	}

	static int musicVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void bannerGoesWhereAdPositionSaysForStreamsOnly() {
		// An http link to an .mp4 gets no banner in either holder and still plays, while the rtsp
		// source gets one on the side that ad_position names.
		addMedia(STREAM, 100000);
		addMedia("http://example.com/clip.mp4", 100000);
		assertTrue(hasBanner(playUrl(STREAM, 0), R.id.top_ad_holder));
		assertTrue(hasBanner(playUrl(STREAM, 1), R.id.bottom_ad_holder));
		HDVideoPlayer file = playUrl("http://example.com/clip.mp4", 1);
		assertTrue(platformPlayer(file).isPlaying());
		assertFalse(hasBanner(file, R.id.bottom_ad_holder) || hasBanner(file, R.id.top_ad_holder));
	}

	private static String shiftedDown(String text) {
		// Subtracts 3 from each char, e.g. 'h' (104) becomes 'e' (101); the last case expects the
		// player to undo this after decoding.
		StringBuilder shifted = new StringBuilder();
		for (char ch : text.toCharArray())
			shifted.append((char) (ch - 3));
		return shifted.toString();
	}

	@Test
	public void encodedSourceFormsReachThePlayerAsTheirUri() {
		// Each pair is a form passed as data_url and the URI the platform player must receive: the
		// %20 arrives as a space, and the MMSH form drops the t= before its link.
		String[][] cases = {
				{ "rtmp://$OPT:rtmp-raw=rtmp://example.com/live%20one", "rtmp://example.com/live one" },
				{ "MMSH://a/" + SettingsUtlity.encode("t=rtmp://example.com/app"), "rtmp://example.com/app" },
				{ "MMSU://a/" + SettingsUtlity.encode("http://example.com/tv1.m3u8"), "http://example.com/tv1.m3u8" },
				{ "mesh://a/" + SettingsUtlity.encode(shiftedDown("http://example.com/my%20show")), "http://example.com/my show" } };
		for (String[] form : cases) {
			addMedia(form[1], 100000);
			HDVideoPlayer player = playUrl(form[0], 1);
			// form[0] is the assertion message, so a failure names its case.
			assertEquals(form[0], DataSource.toDataSource(form[1]), shadowOf(platformPlayer(player)).getDataSource());
			assertTrue(form[0], platformPlayer(player).isPlaying());
			// Every one of these forms shows its banner at the top, although ad_position is 1.
			assertTrue(form[0], hasBanner(player, R.id.top_ad_holder));
		}
	}

	@Test
	public void unplayableSourceTellsWhetherTheNetworkIsDownAndItsButtonCloses() {
		// Makes setDataSource throw for MOVIE so that start-up fails; Robolectric reports an
		// active network until the second half clears it.
		ShadowMediaPlayer.addException(DataSource.toDataSource(MOVIE), new IOException("unsupported"));
		HDVideoPlayer online = start(new Intent(Intent.ACTION_VIEW, Uri.parse(MOVIE))).get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cannot play video", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue(online.isFinishing());

		// This shadow outlives the first player, so the next start sees no active network and
		// shows the other title.
		shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(MOVIE)));
		assertEquals("NO Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void verticalSwipesSetVolumeOnTheRightAndBrightnessOnTheLeft() {
		HDVideoPlayer player = start(view(MOVIE)).get();
		int volume = musicVolume();
		// A 160 px upward swipe at x=300, on the right side, raises the music stream volume, and
		// the overlay shows the new value after a non-breaking space.
		swipe(player, 300, 400, 300, 240);
		assertTrue(musicVolume() > volume);
		assertEquals("\u00A0" + musicVolume(), info(player));

		volume = musicVolume();
		float brightness = player.getWindow().getAttributes().screenBrightness;
		swipe(player, 20, 400, 20, 240);
		// screenBrightness starts at -1, meaning no override, so the check needs a set value above
		// 0.01 and not merely one above the start.
		assertTrue(player.getWindow().getAttributes().screenBrightness > Math.max(brightness, 0.01f));
		// The left-side swipe must leave the volume as it was.
		assertEquals(volume, musicVolume());
	}

	@Test
	public void horizontalSwipeShowsTheTargetAndSeeksOnlyASeekableSource() {
		HDVideoPlayer file = start(view(MOVIE)).get();
		ShadowMediaPlayer fileSeeks = holdSeeks(file);
		// A 280 px rightward swipe. The shown text is target [+offset], and the offset equals the
		// target because playback is still at 0.
		swipe(file, 20, 200, 300, 200);
		int target = fileSeeks.getPendingSeek();
		assertTrue(target > 3000);
		assertEquals(String.format("%s [+%s]", MediaUtility.millisToString(target), MediaUtility.millisToString(target)), info(file));

		addMedia(STREAM, 100000);
		HDVideoPlayer stream = playUrl(STREAM, 0);
		ShadowMediaPlayer streamSeeks = holdSeeks(stream);
		swipe(stream, 20, 200, 300, 200);
		// The stream takes no seek, yet its overlay text matches the file's.
		assertEquals(-1, streamSeeks.getPendingSeek());
		assertEquals(info(file), info(stream));
	}

	@Test
	public void lockedControllerIgnoresTouchesUntilTheUnlockButton() {
		HDVideoPlayer player = start(view(MOVIE)).get();
		ShadowMediaPlayer seeks = holdSeeks(player);
		MediaController controller = ReflectionHelpers.getField(player, "mMediaController");
		// The controller's first child is the lock control; while locked, swipes change neither
		// volume nor position.
		controller.getChildAt(0).performClick();
		assertEquals("LOCKED", info(player));
		int volume = musicVolume();
		swipe(player, 300, 400, 300, 240);
		swipe(player, 20, 200, 300, 200);
		assertEquals(volume, musicVolume());
		assertEquals(-1, seeks.getPendingSeek());

		player.findViewById(R.id.unlock_btn).performClick();
		assertEquals("UNLOCKED", info(player));
		assertFalse(controller.isLocked());
		swipe(player, 300, 400, 300, 240);
		assertTrue(musicVolume() > volume);
	}

	@Test
	public void layoutButtonStepsThroughTheModesBackToFitScreen() {
		HDVideoPlayer player = start(view(MOVIE)).get();
		ImageButton button = null;
		ViewGroup root = player.findViewById(R.id.main_content);
		// The layout button is found as an ImageButton child of main_content; when there are
		// several, the last one is kept.
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof ImageButton)
				button = (ImageButton) root.getChildAt(i);
		String[] names = { "STRETCH", "CROP", "100%", "FIT SCREEN" };
		int[] icons = { R.drawable.mediacontroller_screen_size, R.drawable.mediacontroller_sreen_size_crop,
				R.drawable.mediacontroller_sreen_size_100, R.drawable.mediacontroller_screen_fit };
		// Expected mVideoLayout after each click; the fourth click gives 1 with FIT SCREEN.
		int[] layouts = { 2, 3, 0, 1 };
		for (int i = 0; i < names.length; i++) {
			button.performClick();
			assertEquals(names[i], info(player));
			assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
			assertEquals(layouts[i], (int) ReflectionHelpers.getField(player.findViewById(R.id.surface_view), "mVideoLayout"));
		}
	}

	@Test
	public void localPathPlaysWithNoBannerResumesWhereItWasAndBackGivesOk() {
		ActivityController<HDVideoPlayer> controller = start(view(MOVIE));
		HDVideoPlayer player = controller.get();
		assertEquals(View.GONE, player.findViewById(R.id.progessindicator).getVisibility());
		assertEquals(0, ((ViewGroup) player.findViewById(R.id.top_ad_holder)).getChildCount());
		assertEquals(0, ((ViewGroup) player.findViewById(R.id.bottom_ad_holder)).getChildCount());
		// Plays for 5 s, so the pause and resume that follow must seek back to 5000 ms.
		idleFor(5000);
		ShadowMediaPlayer seeks = holdSeeks(player);
		controller.pause().resume();
		assertEquals(5000, seeks.getPendingSeek());
		assertTrue(platformPlayer(player).isPlaying());

		player.onBackPressed();
		// Back reports RESULT_OK to the caller and finishes; the lifecycle calls after it tear the
		// activity down.
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		assertTrue(player.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void subtitleShowsAndReachesThePlayerOnlyWithTheSettingOn() {
		Intent intent = view(MOVIE).putExtra(HDVideoPlayer.SUB_TITLE, "/sdcard/Movies/movie.srt");
		HDVideoPlayer player = start(intent).get();
		assertEquals(View.VISIBLE, player.findViewById(R.id.subtitle_view).getVisibility());
		assertEquals("/sdcard/Movies/movie.srt", ReflectionHelpers.getField(player.findViewById(R.id.surface_view), "mTimedTextSource"));

		// The key is SettingsActivity's show_subtitle. commit writes at once, so the next start
		// reads false and keeps the subtitle out of both the view and the player.
		PreferenceManager.getDefaultSharedPreferences(player).edit().putBoolean("show_subtitle", false).commit();
		player = start(intent).get();
		assertEquals(View.GONE, player.findViewById(R.id.subtitle_view).getVisibility());
		assertNull(ReflectionHelpers.getField(player.findViewById(R.id.surface_view), "mTimedTextSource"));
	}
}
