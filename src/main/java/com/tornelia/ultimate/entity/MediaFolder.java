/*
 * Serializable pairing of a folder name with its video files. Equality and hashing treat names
 * that differ only in case as the same folder.
 */
package com.tornelia.ultimate.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class MediaFolder implements Serializable {

	/**
	 * serialVersionUID for MediaFolder
	 */
	private static final long serialVersionUID = 4358418737660057342L;
	private String mVideoFolderName;
	private ArrayList<VideoFile> mVideoList;

	public MediaFolder(String folderName, ArrayList<VideoFile> videoList) {
		mVideoFolderName = folderName;
		// The video list is kept by reference, so later changes by the caller show up here.
		mVideoList = videoList;
	}

	public ArrayList<VideoFile> getVideoList() {
		return mVideoList;
	}

	public String getVideoFolderName() {
		return mVideoFolderName;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof MediaFolder){
			MediaFolder inFolder = (MediaFolder) o;			
			// Two folders are equal when their names match ignoring case. Otherwise the check
			// falls back to identity.
			if(inFolder.getVideoFolderName()!= null && mVideoFolderName!=null && inFolder.getVideoFolderName().equalsIgnoreCase(mVideoFolderName)){				
				return true;
			}			
		}		
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Upper then lower with a root locale gives names that are equal ignoring case the same
		// hash, e.g. "Movies" and "MOVIES" both hash "movies"; a null name falls back to identity,
		// matching equals.
		return mVideoFolderName != null ? mVideoFolderName.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() : super.hashCode();
	}
}
