// Stand-in for Google Mobile Ads' VideoOptions: video settings for native ads, built by its
// Builder; the plain ad stand-in reads none of them.
package com.google.android.gms.ads;

public class VideoOptions {

	private VideoOptions() {
	}

	public static class Builder {

		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
