/*
 * Stand-in for Vitamio's LibsChecker. This player has no native libraries to unpack, so they are
 * always ready.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	private LibsChecker() {
	}

	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}
