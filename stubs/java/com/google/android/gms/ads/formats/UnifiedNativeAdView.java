// Stand-in for Google Mobile Ads' UnifiedNativeAdView: the root of a native ad layout, a
// FrameLayout that inflates from XML and keeps the asset views and the ad they show.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

	private MediaView mediaView;
	private View headlineView;
	private View bodyView;
	private View callToActionView;
	private View iconView;
	private UnifiedNativeAd nativeAd;

	public UnifiedNativeAdView(Context context) {
		super(context);
	}

	public UnifiedNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaView(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	public void setHeadlineView(View headlineView) {
		this.headlineView = headlineView;
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setBodyView(View bodyView) {
		this.bodyView = bodyView;
	}

	public View getBodyView() {
		return bodyView;
	}

	public void setCallToActionView(View callToActionView) {
		this.callToActionView = callToActionView;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setIconView(View iconView) {
		this.iconView = iconView;
	}

	public View getIconView() {
		return iconView;
	}

	public void setNativeAd(UnifiedNativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}
}
