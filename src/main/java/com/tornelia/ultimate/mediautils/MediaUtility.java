package com.tornelia.ultimate.mediautils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.ultimate.HDVideoPlayer;
import com.tornelia.ultimate.adapter.MediaAdapter;
import com.tornelia.ultimate.entity.VideoFile;

public class MediaUtility {

	/**
	 * Formats a time in ms as "H:MM:SS", or "MM:SS" under an hour, with a '-' before a negative
	 * time.
	 */
	public static String millisToString(long millis) {
		String sign = millis < 0 ? "-" : "";
		long seconds = Math.abs(millis) / 1000;
		long hours = seconds / 3600;
		// E.g. 3,725,000 ms gives "1:02:05", 65,000 ms gives "01:05" and -65,000 ms gives
		// "-01:05"; parts of a second are dropped.
		if (hours > 0)
			return String.format("%s%d:%02d:%02d", sign, hours, (seconds / 60) % 60, seconds % 60);
		return String.format("%s%02d:%02d", sign, seconds / 60, seconds % 60);
	}

	/**
	 * Plays the tapped video in HDVideoPlayer and hands it the shown list, so that playback moves
	 * on through the folder.
	 */
	public static void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Context context = l.getContext();
		// The position is in the shown, possibly filtered, list; getAllItems returns that same
		// list, so cur_item_position lines up with it.
		VideoFile videoFile = (VideoFile) l.getItemAtPosition(position);
		Intent intent = new Intent(context, HDVideoPlayer.class);
		// A plain file path parses to a Uri with no scheme.
		intent.setData(Uri.parse(videoFile.getPath()));
		intent.putExtra("cur_item_position", position);
		if (videoFile.getSubTitlePath() != null)
			intent.putExtra(HDVideoPlayer.SUB_TITLE, videoFile.getSubTitlePath());
		// Handed over statically rather than in the intent, so it must be set before the activity
		// starts.
		HDVideoPlayer.setFolderMediaList(((MediaAdapter) l.getAdapter()).getAllItems());
		context.startActivity(intent);
	}
}
