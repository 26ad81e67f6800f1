/*
 * Stand-in for the mobile ads SDK's AdRequest. The ad service is not rebuilt here: a request
 * carries nothing and no ad is ever fetched.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
