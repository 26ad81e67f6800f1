package com.tornelia.ultimate.mediautils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tornelia.ultimate.thread.DownloadThread;
import com.tornelia.ultimate.views.NetworkImageView;

import java.util.HashMap;

/**
 * Thumbnails made so far, by URL, and the one DownloadThread that makes the missing ones.
 */
public class ImageCache {

	/**
	 * Keyed by the URL the view reports; a null value counts as missing and queues the view again.
	 */
	private static final HashMap<String, Bitmap> sImages = new HashMap<String, Bitmap>();
	private static DownloadThread sThread;

	/**
	 * Returns the thumbnail kept for the view's URL, or null after queueing the view to get one.
	 */
	public static synchronized Bitmap getImage(Context context, NetworkImageView view) {
		Bitmap bitmap = sImages.get(view.getUrl());
		if (bitmap == null) {
			if (sThread == null) {
				// The application context keeps the thread from holding on to an activity.
				sThread = new DownloadThread(context.getApplicationContext(), view);
				sThread.start();
			} else {
				// Queued to the running thread instead of starting a second one.
				sThread.addItem(view);
			}
		}
		return bitmap;
	}

	public static synchronized void setBitmap(String url, Bitmap bitmap) {
		sImages.put(url, bitmap);
	}

	/** Called by the thread when it ends, so that the next request starts a new one. */
	public static synchronized void stopThead() {
		// The tests poll this field to know that every queued thumbnail is done.
		sThread = null;
	}
}
