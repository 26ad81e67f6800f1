package com.tornelia.ultimate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.entity.StreamInfo;

import java.util.List;

/**
 * Shows stream name and URL rows backed by the caller's list. That list is shared, not copied, so
 * changes made through this adapter are seen by the caller and the reverse.
 */
public class StreamListAdapter extends ArrayAdapter<StreamInfo> {

	List<StreamInfo> mFileList;
	public StreamListAdapter(Context context, int textViewResourceId, List<StreamInfo> values) {
		super(context, textViewResourceId);	
		mFileList = values;
	}

	public View getView(int position, View convertView, ViewGroup parent) {			
		if(convertView==null){
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.aqua_stream_list_element, null);
		}
		StreamInfo fileElement = getItem(position);

		TextView fileName = (TextView) convertView.findViewById(R.id.txt_stream_name);
		fileName.setText(fileElement.getName());

		TextView fileUrl = (TextView) convertView.findViewById(R.id.txt_stream_url);
		fileUrl.setText(fileElement.getUrl());

		return convertView;		
	}
	@Override
	public StreamInfo getItem(int position) {
		return mFileList==null?null:mFileList.get(position);
	}
	@Override
	public int getCount() {
		return mFileList==null?0:mFileList.size();
	}
	
	/**
	 * The list must be non-null and must allow adding. The caller still has to notify the view
	 * that the data changed.
	 */
	public void addNewStream(StreamInfo streamInfo){
		mFileList.add(streamInfo);
	}
	/**
	 * Removes by index. A position outside the list throws, and the view is not notified here.
	 */
	public void deleteElement(int position) {
		if(mFileList!=null){
			mFileList.remove(position);
		}		
	}
}
