// Stand-in for Google Mobile Ads' MediaView: the area of a native ad view that shows the ad's
// media, a FrameLayout that inflates from XML.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

	public MediaView(Context context) {
		super(context);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
