/*
 * Unit tests of three list adapters on the Robolectric application context. They cover
 * MediaAdapter filtering videos by file name, FolderAdapter filtering folders by their own name or
 * their videos' names, and StreamListAdapter rows as streams are added and removed.
 */
package com.tornelia.ultimate.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.entity.StreamInfo;
import com.tornelia.ultimate.entity.VideoFile;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	private final Context mContext = RuntimeEnvironment.getApplication();

	private static void filter(Filter filter, CharSequence constraint) throws InterruptedException {
		// Filtering finishes off the test thread and reports through the main looper, so the loop
		// below sleeps and idles that looper until the listener fires; the one-element array lets
		// the anonymous listener set the flag.
		final boolean[] done = new boolean[1];
		filter.filter(constraint, new Filter.FilterListener() {
			@Override
			public void onFilterComplete(int count) {
				done[0] = true;
			}
		});
		while (!done[0]) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ArrayList<VideoFile> videos(String... names) {
		ArrayList<VideoFile> videos = new ArrayList<VideoFile>();
		for (String name : names)
			videos.add(new VideoFile(name, "/sdcard/" + name, "/sdcard", null));
		return videos;
	}

	@Test
	public void mediaAdapterFiltersByFileNameFromTheWholeList() throws InterruptedException {
		MediaAdapter adapter = new MediaAdapter(mContext, 0);
		adapter.setAllFiles(videos("Beach.mp4", "city.avi", "beach2.mkv"));
		// Matching ignores case: BEACH keeps Beach.mp4 and beach2.mkv, and getAllItems then
		// returns that filtered pair.
		filter(adapter.getFilter(), "BEACH");
		assertEquals(2, adapter.getCount());
		assertEquals("beach2.mkv", adapter.getAllItems().get(1).getName());
		// city is found although the previous filter hid it, so each filter starts from the full
		// list; a null constraint shows nothing.
		filter(adapter.getFilter(), "city");
		assertEquals("city.avi", adapter.getItem(0).getName());
		filter(adapter.getFilter(), null);
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void folderAdapterFiltersByFolderNameOrTheVideosInside() throws InterruptedException {
		FolderAdapter adapter = new FolderAdapter(mContext, 0);
		adapter.setMediaFolderData(new ArrayList<MediaFolder>(Arrays.asList(new MediaFolder("Holiday", videos("a.mp4")),
				new MediaFolder("Camera", videos("party.mp4", "Beach.mp4")), new MediaFolder("", videos("beach3.mp4")))));
		// holi matches Holiday by folder name, regardless of case.
		filter(adapter.getFilter(), "holi");
		assertEquals(1, adapter.getCount());
		assertEquals("Holiday", adapter.getItem(0).getVideoFolderName());
		// BEACH matches Camera through Beach.mp4, but the unnamed folder holding beach3.mp4 is not
		// shown.
		filter(adapter.getFilter(), "BEACH");
		assertEquals(1, adapter.getCount());
		assertEquals("Camera", adapter.getItem(0).getVideoFolderName());
		filter(adapter.getFilter(), null);
		assertEquals(0, adapter.getCount());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void streamListShowsNameAndUrlRowsAsStreamsAreAddedAndDeleted() {
		StreamListAdapter adapter = new StreamListAdapter(mContext, 0,
				new ArrayList<StreamInfo>(Arrays.asList(new StreamInfo(1, "News", "rtsp://example.com/news"))));
		// addNewStream appends, so Music is row 1; deleting row 0 moves it up to row 0.
		adapter.addNewStream(new StreamInfo(2, "Music", "http://example.com/music.m3u8"));
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, null);
		assertEquals("Music", text(row, R.id.txt_stream_name));
		assertEquals("http://example.com/music.m3u8", text(row, R.id.txt_stream_url));
		adapter.deleteElement(0);
		assertEquals(1, adapter.getCount());
		assertEquals("Music", text(adapter.getView(0, null, null), R.id.txt_stream_name));
	}
}
