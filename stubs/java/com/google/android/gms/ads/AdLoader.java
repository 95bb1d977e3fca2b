// Stand-in for Google Mobile Ads' AdLoader: loadAd posts one plain native ad to the listener given
// to forUnifiedNativeAd, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

	private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

	private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
			}
		});
	}

	public static class Builder {

		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		/**
		 * This stub drops the listener, so it never gets events, unlike the real loader, which
		 * reports load failures to it.
		 */
		public Builder withAdListener(AdListener adListener) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(listener);
		}
	}
}
