/*
 * Stand-in for Vitamio's LibsChecker: there are no native libraries to unpack, so they are ready.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	private LibsChecker() {
	}

	public static boolean checkVitamioLibs(Activity context) {
		// Always true here; Vitamio gives false and starts its own setup when its libraries are
		// not ready yet.
		return true;
	}
}
