// Stand-in for Google Mobile Ads' MobileAds: initialisation with an app id, which this plain ad
// stand-in does not need.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String appId) {
	}
}
