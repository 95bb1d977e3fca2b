// Stand-in for Google Mobile Ads' AdRequest: an ad request built by its Builder; it carries nothing
// the plain ad stand-in reads.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
