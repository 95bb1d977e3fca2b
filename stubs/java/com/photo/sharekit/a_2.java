// Stand-in for the share kit's native ad helper: a() loads a native ad through AdLoader and shows
// its headline in the container it was given.
package com.photo.sharekit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class a_2 {

	private final Context context;
	private final LinearLayout container;
	private final String adUnitId;

	public a_2(Context context, LinearLayout container, String adUnitId) {
		this.context = context;
		this.container = container;
		this.adUnitId = adUnitId;
	}

	public void a() {
		AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				TextView headline = new TextView(context);
				headline.setText(unifiedNativeAd.getHeadline());
				container.removeAllViews();
				container.addView(headline);
			}
		});
		builder.build().loadAd(new AdRequest.Builder().build());
	}
}
