/*
 * Robolectric tests of MediaFolderActivity, opened with a MediaFolder in its "mediaitems" extra.
 * They cover its title, rows, banner and Up button, the hand-off of a tapped video to
 * HDVideoPlayer with play-through to the folder's end, and thumbnails made by ImageCache's
 * background thread. That thread and the bitmap map are static, so the tests wait for the thread
 * to end before and after use, and clear the map so that the stored file is the only source left.
 */
package com.tornelia.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.entity.VideoFile;
import com.tornelia.ultimate.mediautils.ImageCache;

import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaFolderActivityTest {

	static MediaFolderActivity open(MediaFolder folder) {
		MediaFolderActivity activity = Robolectric.buildActivity(MediaFolderActivity.class,
				new Intent().putExtra("mediaitems", folder)).setup().get();
		HDVideoPlayerTest.idleFor(0);
		return activity;
	}

	static MediaFolder folder(String name, String... paths) {
		ArrayList<VideoFile> videos = new ArrayList<VideoFile>();
		for (String path : paths)
			videos.add(new VideoFile(new File(path).getName(), path, new File(path).getParent(), null));
		return new MediaFolder(name, videos);
	}

	static View row(MediaFolderActivity activity, int position) {
		// getChildAt counts only laid-out rows, so the position must be on screen.
		return ((ListView) activity.findViewById(R.id.media_list)).getChildAt(position);
	}

	@Test
	public void showsTheFolderWithARowPerVideoAndABannerAndUpCloses() {
		MediaFolderActivity activity = open(folder("Holiday", "/sdcard/Holiday/a.mp4", "/sdcard/Holiday/b.mkv"));
		assertEquals("Holiday", activity.getActionBar().getTitle());
		assertEquals(2, ((ListView) activity.findViewById(R.id.media_list)).getChildCount());
		assertEquals("b.mkv", ((TextView) row(activity, 1).findViewById(R.id.ml_item_title)).getText().toString());
		ViewGroup banner = activity.findViewById(R.id.bottom_ad_layout);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());

		// A folder with no name shows "Videos" as its title.
		assertEquals("Videos", open(folder(null, "/sdcard/a.mp4")).getActionBar().getTitle());
	}

	@Test
	public void tappedVideoPlaysThenTheNextOneUntilTheFolderEnds() {
		ArrayList<VideoFile> videos = folder("Holiday", "/sdcard/Holiday/a.mp4", "/sdcard/Holiday/b.mp4").getVideoList();
		// Only the first video gets a subtitle, so the second one shows whether the player drops
		// the subtitle when it moves on.
		videos.set(0, new VideoFile("a.mp4", "/sdcard/Holiday/a.mp4", "/sdcard/Holiday", "/sdcard/Holiday/a.srt"));
		MediaFolderActivity activity = open(new MediaFolder("Holiday", videos));
		shadowOf((ListView) activity.findViewById(R.id.media_list)).performItemClick(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HDVideoPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals(Uri.parse("/sdcard/Holiday/a.mp4"), intent.getData());
		assertEquals(0, intent.getIntExtra("cur_item_position", -1));
		assertEquals("/sdcard/Holiday/a.srt", intent.getStringExtra(HDVideoPlayer.SUB_TITLE));

		HDVideoPlayerTest.addMedia("/sdcard/Holiday/a.mp4", 10000);
		HDVideoPlayerTest.addMedia("/sdcard/Holiday/b.mp4", 10000);
		HDVideoPlayer player = HDVideoPlayerTest.start(intent).get();
		// Both videos last 10000 ms, so this idle ends a.mp4, and the player moves to b.mp4, the
		// next in the list handed over on the tap.
		HDVideoPlayerTest.idleFor(10000);
		VideoView video = player.findViewById(R.id.surface_view);
		assertEquals(Uri.parse("/sdcard/Holiday/b.mp4"), ReflectionHelpers.getField(video, "mUri"));
		assertTrue(HDVideoPlayerTest.platformPlayer(player).isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.subtitle_view).getVisibility());
		assertNull(ReflectionHelpers.getField(video, "mTimedTextSource"));
		// b.mp4 is the last video in the folder, so when it ends the player finishes.
		HDVideoPlayerTest.idleFor(10000);
		assertTrue(player.isFinishing());
	}

	/** Waits until no thumbnail thread runs, then shows what it posted. */
	static void awaitThumbnails() throws InterruptedException {
		// sThread is static and stopThead clears it when the thread ends, so polling it waits out
		// thumbnail work, including work left by an earlier test.
		while (ReflectionHelpers.getStaticField(ImageCache.class, "sThread") != null)
			Thread.sleep(10);
		HDVideoPlayerTest.idleFor(0);
	}

	static ImageView thumbnailOnceMade(MediaFolderActivity activity) throws InterruptedException {
		awaitThumbnails();
		return row(activity, 0).findViewById(R.id.ml_item_thumbnail);
	}

	@Test
	public void thumbnailIsMadeFromTheVideoStoredAndUsedAgain() throws Exception {
		awaitThumbnails();
		String path = "/sdcard/Holiday/thumb.mp4";
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xFF00FF00);
		// The frame is registered only at 1,000,000 µs, 1 s into the 2000 ms video; the green
		// pixel shows that this frame became the thumbnail.
		ShadowMediaMetadataRetriever.addFrame(path, 1000000, frame);

		ImageView thumbnail = thumbnailOnceMade(open(folder("Holiday", path)));
		assertEquals(0xFF00FF00, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1));
		// The stored copy is named by path.hashCode() in the cache's ThumbImages folder.
		File stored = new File(new File(thumbnail.getContext().getCacheDir(), "ThumbImages"), String.valueOf(path.hashCode()));
		assertTrue(stored.exists());

		ShadowMediaMetadataRetriever.reset();
		// With the retriever reset and the in-memory map cleared, the second open can get the
		// green frame only from the stored file.
		ReflectionHelpers.<HashMap<?, ?>> getStaticField(ImageCache.class, "sImages").clear();
		MediaFolderActivity activity = open(folder("Holiday", path));
		awaitThumbnails();
		ListView list = activity.findViewById(R.id.media_list);
		// A row built now binds after the thread has finished, unlike the one laid out when the
		// activity opened.
		thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.ml_item_thumbnail);
		assertEquals(0xFF00FF00, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(1, 1));
	}
}
