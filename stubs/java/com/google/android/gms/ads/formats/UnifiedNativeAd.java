// Stand-in for Google Mobile Ads' UnifiedNativeAd: one plain native ad with text assets, no icon
// and no video; OnUnifiedNativeAdLoadedListener receives it from AdLoader.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {

	private final VideoController videoController = new VideoController();

	public String getHeadline() {
		return "Sample ad";
	}

	public String getBody() {
		return "A plain ad shown in place of a served one.";
	}

	public String getCallToAction() {
		return "Open";
	}

	public NativeAd.Image getIcon() {
		return null;
	}

	public VideoController getVideoController() {
		return videoController;
	}

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
	}
}
