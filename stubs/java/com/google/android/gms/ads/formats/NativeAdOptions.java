// Stand-in for Google Mobile Ads' NativeAdOptions: native ad settings, built by its Builder; the
// plain ad stand-in reads none of them.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

	private NativeAdOptions() {
	}

	public static class Builder {

		public Builder setVideoOptions(VideoOptions videoOptions) {
			return this;
		}

		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
