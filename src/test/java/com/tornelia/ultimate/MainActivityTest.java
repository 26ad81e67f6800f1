/*
 * Robolectric tests of the launcher. One builds empty files under external storage, starts
 * MainActivity and checks the folder rows and what a tap sends. The other goes from the menu to
 * SettingsActivity, turns thumbnails off, and opens a folder through MediaFolderActivityTest's
 * helpers to find the default image.
 */
package com.tornelia.ultimate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.mediautils.ImageCache;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static File file(String path) throws IOException {
		// Creates an empty file and its parent folders; only names matter to the scan.
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheVideoFoldersAndOpensOneWithItsVideosAndSubtitles() throws IOException {
		// Camera holds two videos, one with an upper-case extension, beside a text file. Movies
		// has no videos directly, so only its Trip subfolder is listed, with trip.srt beside
		// trip.mkv.
		file("Camera/clip.3gp");
		file("Camera/notes.txt");
		file("Camera/party.MP4");
		File trip = file("Movies/Trip/trip.mkv");
		File subtitle = file("Movies/Trip/trip.srt");

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tornelia.ultimate");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		HDVideoPlayerTest.idleFor(0);
		ListView folders = main.findViewById(R.id.media_list);
		// Two rows: Camera, then Trip; the subtitle keeps "videos" even for a count of 1.
		assertEquals(2, folders.getChildCount());
		assertEquals("Camera", text(folders, 0, R.id.ml_item_title));
		assertEquals("2 videos", text(folders, 0, R.id.ml_item_subtitle));
		assertEquals("Trip", text(folders, 1, R.id.ml_item_title));
		assertEquals("1 videos", text(folders, 1, R.id.ml_item_subtitle));

		// Position 1 is Trip, so its single video and subtitle path must arrive in the extra.
		shadowOf(folders).performItemClick(1);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaFolderActivity.class.getName(), open.getComponent().getClassName());
		MediaFolder opened = (MediaFolder) open.getSerializableExtra("mediaitems");
		assertEquals(trip.getPath(), opened.getVideoList().get(0).getPath());
		assertEquals(subtitle.getPath(), opened.getVideoList().get(0).getSubTitlePath());
	}

	@Test
	public void menuOpensTheSettingsWhereThumbnailsCanBeTurnedOff() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

		SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
		((CheckBoxPreference) screen.findPreference("show_thumb")).setChecked(false);
		String path = "/sdcard/Holiday/a.mp4";
		// A bitmap is already cached for this path, so the default image can come only from the
		// setting being off.
		ImageCache.setBitmap(path, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		ImageView thumbnail = MediaFolderActivityTest.row(MediaFolderActivityTest.open(MediaFolderActivityTest.folder("Holiday", path)), 0)
				.findViewById(R.id.ml_item_thumbnail);
		assertEquals(R.drawable.default_image, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
	}
}
