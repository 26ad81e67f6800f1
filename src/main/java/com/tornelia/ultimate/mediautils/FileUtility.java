package com.tornelia.ultimate.mediautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept as image files in a folder of the app's cache.
 */
public class FileUtility {

	/** Returns the stored bitmap, or null when there is none. */
	public static Bitmap getStoredBitmap(Context context, String name, String folder) {
		File file = new File(new File(context.getCacheDir(), folder), name);
		// decodeFile can also return null for a file it cannot decode.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static void cacheFile(Context context, Bitmap bitmap, String name, String folder) throws IOException {
		if (bitmap == null)
			return;
		File dir = new File(context.getCacheDir(), folder);
		// The result is ignored; if the folder is still missing, the stream below throws.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		try {
			// PNG ignores the quality value. Closing in finally frees the file even when compress
			// throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
