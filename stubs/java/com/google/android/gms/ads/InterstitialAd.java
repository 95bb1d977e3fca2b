// Stand-in for Google Mobile Ads' InterstitialAd: a full-screen ad that is loaded as soon as it is
// requested and, when shown, reports itself closed to its listener at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		adListener.onAdClosed();
	}
}
