/*
 * Shows the videos of the single folder carried by the launching intent, with the folder name as
 * title and "Videos" when the name is empty. Taps on the list go to MediaUtility.onItemClick, and
 * the Up arrow closes the screen.
 */
package com.tornelia.ultimate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornelia.ultimate.adapter.MediaAdapter;
import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.mediautils.MediaUtility;

public class MediaFolderActivity extends AdmobActionbarActivity implements AdapterView.OnItemClickListener
{

	private MediaAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediafolder_files);

		Intent intent = getIntent();
		// The launching intent must carry a serializable MediaFolder under "mediaitems"; without
		// one the lines below fail on a null.
		MediaFolder mediaItems = (MediaFolder) intent.getSerializableExtra("mediaitems");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(!TextUtils.isEmpty(mediaItems.getVideoFolderName()) ? mediaItems.getVideoFolderName() : "Videos");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		ListView mediaList = (ListView) findViewById(R.id.media_list);
		// The list arrives complete in the intent, so the loading indicator is hidden at once.
		findViewById(R.id.progess_indicator).setVisibility(View.GONE);
		mAdapter = new MediaAdapter(this, 0);
		mAdapter.setAllFiles(mediaItems.getVideoList());
		mediaList.setAdapter(mAdapter);
		mediaList.setOnItemClickListener(this);
        loadAds();
	}

	/**
	 * On item click listener
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id)
	{
		MediaUtility.onItemClick(l, v, position, id);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
		case android.R.id.home:
			// The Up arrow closes this screen.
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
