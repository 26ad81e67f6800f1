/*
 * Contract for an object that supplies a URL and receives the bitmap loaded for that URL.
 */
package com.tornelia.ultimate.callbacks;

import android.graphics.Bitmap;

public interface Downloadable {
	
	public String getUrl();
	public void setBitmap(String url,Bitmap bitmap);
}
