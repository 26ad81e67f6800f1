package com.tornelia.ultimate.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornelia.ultimate.R;
import com.tornelia.ultimate.callbacks.Downloadable;

/**
 * Runnable for the view's handler thread; it shows the bitmap only if both URLs match, ignoring
 * case, and otherwise shows the default image.
 */
public class ImageSetRunnable implements Runnable {

	private Bitmap mBitmap; 
	private ImageView mImgView;
	private String mUrl1;
	private String mUrl2;

	public ImageSetRunnable(Bitmap inBitmap, ImageView inImagView,
			String inUrl1, String inUrl2) {
		mBitmap = inBitmap;
		mImgView = inImagView;
		mUrl1 = inUrl1;
		mUrl2 = inUrl2;
	}

	@Override
	public void run() {
		// The view may have been given another URL since this was posted.
		if (mImgView instanceof Downloadable)
			mUrl2 = ((Downloadable) mImgView).getUrl();
		if (mBitmap != null && mImgView != null && mUrl1 != null
				&& mUrl2 != null && mUrl1.equalsIgnoreCase(mUrl2)) {
			mImgView.setImageBitmap(mBitmap);
		} else if (mImgView != null) {
			mImgView.setImageResource(R.drawable.default_image);
		}
	}
}
