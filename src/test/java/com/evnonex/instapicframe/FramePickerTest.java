/*
 * Robolectric tests of FrameMainActivity's picker screen. The first reuses ShapePickerTest's swipe
 * helper with this screen's indicators and green as the lit drawable. The second opens the native
 * ad popup from its button, closes it with Back without leaving the screen, and checks that the
 * button returns only once pending main-looper work has run.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {

	@Test
	public void swipesPageOnAndWrap() {
		FrameMainActivity activity = Robolectric.buildActivity(FrameMainActivity.class).setup().get();
		ShapePickerTest.swipeThroughThePages(activity, new int[] { R.id.frame_firstimage, R.id.frame_secondimage,
				R.id.frame_thirdimage, R.id.frame_fourthimage }, R.drawable.green);
	}

	@Test
	public void adPopupShowsOnTapAndBackHidesItUntilTheNextAd() {
		FrameMainActivity activity = Robolectric.buildActivity(FrameMainActivity.class).setup().get();
		// Runs posted main-looper work first; the popup button is expected to be visible only
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		View button = activity.findViewById(R.id.popupButton);
		LinearLayout container = activity.findViewById(R.id.layoutContainer);
		assertEquals(View.VISIBLE, button.getVisibility());

		button.performClick();
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertEquals(View.VISIBLE, container.getVisibility());
		UnifiedNativeAdView ad = (UnifiedNativeAdView) container.getChildAt(0);
		// The headline view must show the text that a newly made UnifiedNativeAd reports.
		assertEquals(new UnifiedNativeAd().getHeadline(),
				((TextView) ad.findViewById(R.id.popup_appinstall_headline)).getText().toString());

		// Back while the popup is open must close it instead of finishing: the container is hidden
		// and emptied, and the button stays invisible.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(0, container.getChildCount());
		assertEquals(View.INVISIBLE, button.getVisibility());
		// The button comes back only after the queued main-looper work runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, button.getVisibility());
	}
}
