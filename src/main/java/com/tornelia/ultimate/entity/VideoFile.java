/*
 * Serializable record of a video's name, path, parent and subtitle path, all fixed at
 * construction.
 */
package com.tornelia.ultimate.entity;

import java.io.Serializable;

public class VideoFile implements Serializable {

	/**
	 * serialVersionUID for VideoFile
	 */
	private static final long serialVersionUID = -2980522678911439204L;
	private String mName;// file name
	private String mPath;// file path
	private String mParent;
	private String mSubTitlePath;

	public VideoFile(String inName, String inPath, String inParent,
			String subTitleStrPath) {
		mName = inName;
		mPath = inPath;
		mParent = inParent;
		mSubTitlePath = subTitleStrPath;
	}

	/**
	 * MediaAdapter uses this path as the thumbnail URL for the row.
	 */
	public String getPath() {
		return mPath;
	}

	public String getName() {
		return mName;
	}

	public String getParent() {
		return mParent;
	}

	public String getSubTitlePath() {
		return mSubTitlePath;
	}
}
