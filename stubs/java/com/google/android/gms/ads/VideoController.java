// Stand-in for Google Mobile Ads' VideoController: holds the video callbacks of a native ad; the
// plain ad stand-in has no video, so they are never called.
package com.google.android.gms.ads;

public class VideoController {

	private VideoLifecycleCallbacks callbacks;

	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public static abstract class VideoLifecycleCallbacks {

		public void onVideoEnd() {
		}
	}
}
