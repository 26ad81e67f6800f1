/*
 * Runnable posted to a view's handler that shows a bitmap only if it still belongs to the view's
 * current URL, compared case-insensitively, and otherwise shows the default drawable.
 */
package com.tornelia.ultimate.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.callbacks.Downloadable;

public class ImageSetRunnable implements Runnable {

	private Bitmap mBitmap; 
	private ImageView mImgView;
	private String mBitmapUrl;
	private String mViewUrl;

	public ImageSetRunnable(Bitmap inBitmap, ImageView inImageView,
			String inBitmapUrl, String inViewUrl) {
		mBitmap = inBitmap;
		mImgView = inImageView;
		mBitmapUrl = inBitmapUrl;
		mViewUrl = inViewUrl;
	}

	@Override
	public void run() {
		// The view may have been given another URL since this was posted.
		if (mImgView instanceof Downloadable)
			mViewUrl = ((Downloadable) mImgView).getUrl();
		// A null bitmap or a missing URL also falls back to the default image, for example when no
		// thumbnail could be made.
		if (mBitmap != null && mImgView != null && mBitmapUrl != null
				&& mViewUrl != null && mBitmapUrl.equalsIgnoreCase(mViewUrl)) {
			mImgView.setImageBitmap(mBitmap);
		} else if (mImgView != null) {
			mImgView.setImageResource(R.drawable.default_image);
		}
	}
}
