/*
 * Walks the whole external storage tree in onCreate, on the main thread, and adds one MediaFolder
 * per directory that directly holds video files. The list goes to a FolderAdapter once, so it
 * shows storage only as it was at creation. A tap sends the chosen MediaFolder to
 * MediaFolderActivity, and the options menu opens SettingsActivity.
 */
package com.tornelia.ultimate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornelia.ultimate.adapter.FolderAdapter;
import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: lists each folder of the external storage that holds videos, and leads to the
 * settings.
 */
public class MainActivity extends AdmobActionbarActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Matched against the lower-cased text after the last dot, so "party.MP4" counts as a video.
	 */
	private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mkv", "avi", "3gp", "webm", "flv", "mov", "wmv", "m4v", "ts");

	private FolderAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediafolder_files);

		ArrayList<MediaFolder> folders = new ArrayList<MediaFolder>();
		collectFolders(Environment.getExternalStorageDirectory(), folders);

		ListView mediaList = (ListView) findViewById(R.id.media_list);
		findViewById(R.id.progess_indicator).setVisibility(View.GONE);
		mAdapter = new FolderAdapter(this, 0);
		mAdapter.setMediaFolderData(folders);
		mediaList.setAdapter(mAdapter);
		mediaList.setOnItemClickListener(this);
		loadAds();
	}

	/**
	 * Adds a MediaFolder for the folder when it holds videos, then looks through its subfolders.
	 */
	private void collectFolders(File dir, ArrayList<MediaFolder> folders)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return;
		// Sorting by path puts videos and sibling folders in name order, e.g. Camera before
		// Movies.
		Arrays.sort(files);
		ArrayList<VideoFile> videos = new ArrayList<VideoFile>();
		for (File file : files)
		{
			String name = file.getName();
			// dot > 0 skips names with no dot (-1) and names like ".mp4" whose only dot comes
			// first.
			int dot = name.lastIndexOf('.');
			// A subfolder is added during this loop, before its parent: with Movies/x.mp4 and
			// Movies/Trip/trip.mkv, Trip comes before Movies.
			if (file.isDirectory())
				collectFolders(file, folders);
			else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase()))
			{
				// The subtitle must sit beside the video with the same base name, e.g. trip.mkv
				// pairs with trip.srt, and it is looked for only during this scan.
				File subTitle = new File(dir, name.substring(0, dot) + ".srt");
				videos.add(new VideoFile(name, file.getPath(), dir.getPath(), subTitle.exists() ? subTitle.getPath() : null));
			}
		}
		// Folders without direct videos are left out, though their subfolders were already
		// searched.
		if (!videos.isEmpty())
			folders.add(new MediaFolder(dir.getName(), videos));
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id)
	{
		Intent intent = new Intent(this, MediaFolderActivity.class);
		intent.putExtra("mediaitems", mAdapter.getItem(position));
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_settings)
		{
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
