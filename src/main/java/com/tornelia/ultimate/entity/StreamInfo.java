/*
 * Serializable, mutable record of a stream's id, name and URL.
 */
package com.tornelia.ultimate.entity;

import java.io.Serializable;

public class StreamInfo implements Serializable {

	/**
	 * serialVersionUID for StreamInfo
	 */
	private static final long serialVersionUID = -148750817893288061L;
	/**
	 * The id is stored as given, and nothing here checks it for uniqueness.
	 */
	private int mId;
	private String mName;
	private String mUrl;	

	public StreamInfo(int inStreamId, String inStreamName, String inStreamUrl) {		
		mId = inStreamId;
		mName = inStreamName;
		mUrl = inStreamUrl;
	}	
	public int getId() {
		return mId;
	}

	public void setId(int id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}
	public String getUrl() {
		return mUrl;
	}

	public void setName(String name) {
		mName = name;
	}
	public void setUrl(String url) {
		mUrl = url;
	}
}
