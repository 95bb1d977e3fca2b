// Stand-in for Google Mobile Ads' AdListener: ad events, each with an empty body for the caller to
// override.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
