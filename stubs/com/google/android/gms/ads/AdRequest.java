/*
 * Stand-in for the ads SDK's AdRequest: carries nothing; no ad is fetched.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			// The id is ignored here; the real builder keeps it in the request.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
