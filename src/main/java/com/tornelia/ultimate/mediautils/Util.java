/*
 * Compares the running SDK level with named platform releases, each check being true on that
 * release and every later one; hasHoneycomb and isHoneycombOrLater always agree.
 */
package com.tornelia.ultimate.mediautils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class Util {

	public static boolean isFroyoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean isGingerbreadOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isHoneycombOrLater() {
		return hasHoneycomb();
	}

	public static boolean isICSOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
}
