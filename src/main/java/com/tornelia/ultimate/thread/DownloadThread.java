/*
 * Background worker that fills Downloadable targets with video thumbnails. Targets are popped
 * newest-first from a stack. Each thumbnail is looked up in a file cache under the URL's hash
 * code, or created at micro size and stored there on a miss. The bitmap goes both to the target
 * and to ImageCache, and after at most six pops the run calls ImageCache.stopThead().
 */
package com.tornelia.ultimate.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video;

import com.tornelia.ultimate.callbacks.Downloadable;
import com.tornelia.ultimate.mediautils.FileUtility;
import com.tornelia.ultimate.mediautils.ImageCache;

import java.util.Stack;

public class DownloadThread extends Thread {

	private Stack<Downloadable> mDownloadList;
	/**
	 * Volatile so a stopThread call from another thread is seen by the loop, which checks it only
	 * between items.
	 */
	private volatile boolean mStopped;
	private Context mContext;
	private int mAtmost;

	public DownloadThread(Context inContext, Downloadable inDownloadItem) {
		mContext = inContext;
		mAtmost = 6;
		if (inDownloadItem != null) {
			// The stack exists only when a first item is given; without one, addItem ignores every
			// item.
			mDownloadList = new Stack<Downloadable>();
			mDownloadList.push(inDownloadItem);
		}
	}

	public void addItem(Downloadable inDownloadItem) {
		if (mDownloadList != null && inDownloadItem != null) {
			mDownloadList.push(inDownloadItem);
		}
	}

	@Override
	public void run() {
		while (!mDownloadList.isEmpty() && mAtmost > 0 && !mStopped) {
			Downloadable lastElement = mDownloadList.pop();
			
			if (lastElement != null) {
				try {
					Bitmap bitmapObj = null;
					String url = lastElement.getUrl();
					String hashKey = String.valueOf(url.hashCode());
					bitmapObj = FileUtility.getStoredBitmap(mContext, hashKey,
							"ThumbImages");
					if (bitmapObj == null) {
						bitmapObj = ThumbnailUtils.createVideoThumbnail(url,
								Video.Thumbnails.MICRO_KIND);
						FileUtility.cacheFile(mContext, bitmapObj, hashKey,
								"ThumbImages");
					}
					lastElement.setBitmap(url, bitmapObj);
					ImageCache.setBitmap(url, bitmapObj);
				} catch (Exception ex) {
				} catch (Error ex) {
				}
			}
			// Counts every pop, including null entries and items whose thumbnail failed.
			mAtmost--;
		}
		ImageCache.stopThead();
	}

	public void stopThread() {
		mStopped = true;
	}
}
