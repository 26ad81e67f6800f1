/*
 * Lists video files with their name and an optional cached thumbnail, and filters them by file
 * name. setAllFiles sets both the full list and the shown list, the filter reads the full list,
 * and publishResults replaces only the shown list. When the thumbnail setting is on, each row's
 * path is set as the image view's URL before the cache lookup, and the default image is used
 * otherwise. The folder-list flag is only stored and returned here.
 */
package com.tornelia.ultimate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.SettingsActivity;
import com.tornelia.ultimate.entity.VideoFile;
import com.tornelia.ultimate.mediautils.ImageCache;
import com.tornelia.ultimate.views.NetworkImageView;

import java.util.ArrayList;

public class MediaAdapter extends ArrayAdapter<VideoFile> {
	private LayoutInflater mLayoutInflater;	
	private ArrayList<VideoFile> mAllFilesData;
	private ArrayList<VideoFile> mFileArray;		
	private CustomFilter mFilter;    
    private boolean mIsFolderList = false;

	public MediaAdapter (Context context, int textViewResourceId) {
		super(context, textViewResourceId);		
		mLayoutInflater = LayoutInflater.from(context);
	}

	public View getView(int position, View view, ViewGroup parent) {

		// Recycled rows are reused, so every field below must be reset for the current item.
		if(view==null){
			view = mLayoutInflater.inflate(R.layout.video_list_item, null);
		}	  	 	
	  	VideoFile videoInfo = getItem(position);
	  	TextView itemTitle = (TextView) view.findViewById(R.id.ml_item_title);
	  	TextView itemSubTitle = (TextView) view.findViewById(R.id.ml_item_subtitle);
	  	NetworkImageView itemThumbnail = (NetworkImageView) view.findViewById(R.id.ml_item_thumbnail);
	  	
	  	if(SettingsActivity.isShowThumb(getContext())){

	  	// The URL must be set first because ImageCache.getImage takes the view itself as its
	  	// lookup input.
	  	itemThumbnail.setUrl(videoInfo.getPath());
			Bitmap cachedThumbnail = ImageCache.getImage(getContext(), itemThumbnail);
			if(cachedThumbnail!=null){
				itemThumbnail.setImageBitmap(cachedThumbnail);
			}else{
				// Setting the default image also clears a thumbnail left over from a recycled row.
				itemThumbnail.setImageResource(R.drawable.default_image);
			}			
	  	}else{
	  		itemThumbnail.setImageResource(R.drawable.default_image);
	  	}
	  	itemTitle.setText(videoInfo.getName());
		return view;		
	}
	@Override
	public int getCount() {
		return mFileArray!=null?mFileArray.size():0;
	}

	@Override
	public VideoFile getItem(int position) {
		// The bound check returns null for a position past the end of the shown list.
		return mFileArray!=null && position<mFileArray.size()?mFileArray.get(position):null;				
	}	

	public void setAllFiles(ArrayList<VideoFile> inFileArray){
		mAllFilesData = inFileArray;
		mFileArray = inFileArray;
	}
	
	@Override
	public Filter getFilter(){
		if(mFilter==null){
			mFilter = new CustomFilter();
		}
		return mFilter;
	}
	class CustomFilter extends Filter {

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mFileArray = (ArrayList<VideoFile>) results.values;
			notifyDataSetChanged();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {		
			FilterResults result = new FilterResults();
			ArrayList<VideoFile> filteredFiles = new ArrayList<VideoFile>();
			try {
				// A null constraint produces an empty result, hiding every file.
				if (mAllFilesData != null && constraint != null) {
					constraint = constraint.toString().toLowerCase();
					for (int index = 0; index < mAllFilesData.size(); index++) {					
						VideoFile videoFile = mAllFilesData.get(index);
						// Case-insensitive substring match, e.g. "trip" matches "My_Trip.mkv";
						// files with empty names never match.
						if(!TextUtils.isEmpty(videoFile.getName()) && videoFile.getName().toLowerCase().contains(constraint.toString())) {
							filteredFiles.add(videoFile);							 
						}
					}
				}
			}catch (Exception e){}
			result.count = filteredFiles.size();
			result.values = filteredFiles;				
			return result;		
		}
	}
	/**
	 * Flag is stored for callers; this adapter's own drawing and filtering do not read it.
	 */
	public void setItsFolderList(boolean  isItsFolderList){
		mIsFolderList = isItsFolderList;
	}
	
	public boolean isFolderList(){
		return mIsFolderList;
	}
	/**
	 * Returns the shown list, which is the filter result after filtering, not the full list.
	 */
	public 	ArrayList<VideoFile> getAllItems(){
		return mFileArray;
	}
}
