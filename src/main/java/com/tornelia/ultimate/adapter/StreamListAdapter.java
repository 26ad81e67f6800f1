/*
 * Shows each stream's name and URL from a list handed to the constructor instead of ArrayAdapter's
 * own storage. getCount and getItem read that list, and addNewStream and deleteElement change it
 * directly. Neither change calls notifyDataSetChanged, so the caller must refresh the view
 * afterward.
 */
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

public class StreamListAdapter extends ArrayAdapter<StreamInfo> {

	/**
	 * Held by reference, so changes made here and by the caller affect the same list.
	 */
	List<StreamInfo> mStreamList;
	public StreamListAdapter(Context context, int textViewResourceId, List<StreamInfo> values) {
		super(context, textViewResourceId);	
		mStreamList = values;
	}

	public View getView(int position, View convertView, ViewGroup parent) {			
		if(convertView==null){
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.aqua_stream_list_element, null);
		}
		StreamInfo streamInfo = getItem(position);

		TextView streamName = (TextView) convertView.findViewById(R.id.txt_stream_name);
		streamName.setText(streamInfo.getName());

		TextView streamUrl = (TextView) convertView.findViewById(R.id.txt_stream_url);
		streamUrl.setText(streamInfo.getUrl());

		return convertView;		
	}
	@Override
	public StreamInfo getItem(int position) {
		return mStreamList==null?null:mStreamList.get(position);
	}
	@Override
	public int getCount() {
		return mStreamList==null?0:mStreamList.size();
	}
	
	/**
	 * Needs a non-null list that allows adding.
	 */
	public void addNewStream(StreamInfo streamInfo){
		mStreamList.add(streamInfo);
	}
	public void deleteElement(int position) {
		if(mStreamList!=null){
			// Removing by index shifts every later stream down one position.
			mStreamList.remove(position);
		}		
	}
}
