/*
 * ImageView that carries a URL and receives bitmaps for it through the Downloadable callbacks,
 * handing each one to the UI thread through ImageSetRunnable.
 */
package com.tornelia.ultimate.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornelia.ultimate.callbacks.Downloadable;

public class NetworkImageView extends ImageView implements Downloadable {

	private String mUrl;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

	@Override
	public void setBitmap(String inUrl, Bitmap inBitmap) {
		// A bitmap for a URL other than the current one is dropped, and the default image is
		// posted instead.
		if (mUrl != null &&  inUrl != null && mUrl.equalsIgnoreCase(inUrl)) {
			setImageBitmap(inBitmap, inUrl);
		} else {
			setImageBitmap(null, inUrl);
		}
	}
	
	private void setImageBitmap(Bitmap inBitmap, String inUrl) {
		Handler handler = getHandler();
		// getHandler is null while the view is detached, so then nothing is posted and the view
		// keeps whatever image it had.
		if (handler != null) {
			// The runnable reads the view's URL again when it runs, so a later setUrl causes the
			// default image.
			handler.post(new ImageSetRunnable(inBitmap, this, inUrl, mUrl));
		}
	}

	public void setUrl(String path) {
		mUrl = path;
	}
}
