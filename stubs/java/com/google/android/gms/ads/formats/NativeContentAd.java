// Stand-in for Google Mobile Ads' NativeContentAd: the type alone, which a field is declared with.
package com.google.android.gms.ads.formats;

public class NativeContentAd {
}
