/*
 * Shows media folders as rows with the folder name and its video count, and filters them by text
 * that matches either the folder name or any video name inside it. setMediaFolderData points both
 * the shown list and the full list at the same data. CustomFilter builds a new list from the full
 * one, and publishResults swaps in only the shown list. getCount and getItem read the shown list,
 * so getView draws only filtered rows, and nothing appears until data has been set.
 */
package com.tornelia.ultimate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.entity.MediaFolder;
import com.tornelia.ultimate.entity.VideoFile;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder>{
	private LayoutInflater mLayoutInflater;
	/**
	 * Rows currently shown, which is either the full list or the last filter result.
	 */
	private ArrayList<MediaFolder> mMediaFolderList;
	/**
	 * Source for every filter pass, so it is replaced only by setMediaFolderData.
	 */
	private ArrayList<MediaFolder> mAllMediaFolderList;
	private Filter mFilter;


	public FolderAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		MediaFolder folder = getItem(position);
		
		// a fresh row is inflated every time; convertView is not reused
		view = mLayoutInflater.inflate(R.layout.video_folder_item, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.ml_item_title);
		TextView itemSubTitle = (TextView) view.findViewById(R.id.ml_item_subtitle);
		String folderName = folder.getVideoFolderName();
		
		itemTitle.setText(folderName);
		
		// Needs a non-null video list, e.g. 3 videos gives the subtitle "3 videos".
		int videosCount = folder.getVideoList().size();
		itemSubTitle.setText(String.valueOf(videosCount)+" videos");

		return view;
	}
	
	@Override
	public MediaFolder getItem(int position) {
		return mMediaFolderList!=null?mMediaFolderList.get(position):null;		
	}
	
	@Override
	public int getCount() {
		return mMediaFolderList!=null?mMediaFolderList.size():0;		
	}
	
	public void setMediaFolderData(ArrayList<MediaFolder> mediaAsFolder){
		// Both fields refer to the same list object until a filter result replaces the shown one.
		mMediaFolderList = mediaAsFolder;
		mAllMediaFolderList = mediaAsFolder;
	}

	public Filter getFilter(){
		if(mFilter==null){
			mFilter = new CustomFilter();
		}
		return mFilter;
	}
	/**
	 * Lowercases each video name and checks for the constraint, which must already be lowercase,
	 * e.g. "Beach.MP4" matches "mp4"; a null list throws inside the try and yields false.
	 */
	public boolean isContains(ArrayList<VideoFile> videoList,String constraint) {
		try{ 
		for (int index = 0; index < videoList.size(); index++) {
			VideoFile videoFile = videoList.get(index);
			if (videoFile != null && videoFile.getName() != null)
				if (videoFile.getName().toLowerCase().contains(constraint))
					return true;

		}}catch(Exception e)
		{}	
		return false;
	}
	
	class CustomFilter extends Filter {

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The full list in mAllMediaFolderList is left untouched, so a later constraint always
			// filters from every folder, not from the last result.
			mMediaFolderList = (ArrayList<MediaFolder>) results.values;
			notifyDataSetChanged();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			ArrayList<MediaFolder> filteredFolders = new ArrayList<MediaFolder>();
			try {
				// A null constraint skips the loop, so the result is an empty list and every row
				// disappears.
				if (mAllMediaFolderList != null && constraint != null) {
					// Lowercased once here so both name checks below compare case-insensitively,
					// e.g. "Trip" matches the folder "MyTrips".
					constraint = constraint.toString().toLowerCase();
					for (int index = 0; index < mAllMediaFolderList.size(); index++) {
						
						MediaFolder folder = mAllMediaFolderList.get(index);
						// A folder name match wins, and only on a miss are the videos scanned;
						// folders with an empty name are never matched.
						if(!TextUtils.isEmpty(folder.getVideoFolderName()) && folder.getVideoFolderName().toLowerCase().contains(constraint.toString())) {
							filteredFolders.add(folder);
						}else if(!TextUtils.isEmpty(folder.getVideoFolderName())){							
							if(isContains(folder.getVideoList(),constraint.toString()))
								filteredFolders.add(folder);
						}
					}
				}
			}catch (Exception e){}
			// If an exception is thrown mid-loop, the folders gathered up to that point are still
			// published.
			result.count = filteredFolders.size();
			result.values = filteredFolders;
			return result;		
			}
		
		}

}
