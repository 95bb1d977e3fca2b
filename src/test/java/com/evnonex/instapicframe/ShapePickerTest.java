/*
 * Robolectric tests of ShapeMainActivity's picker, plus the swipe helper that FramePickerTest
 * reuses. Synthetic swipes page a ViewFlipper, and each indicator is compared pixel by pixel with
 * the lit and the white drawables. Tapping a tile found by tag must start ShapeSecondActivity with
 * that number as an int extra.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapePickerTest {

	/**
	 * Swipes right to left across the picker four times: each swipe shows the next page with its
	 * indicator alone lit, and the last one wraps to page 0.
	 */
	static void swipeThroughThePages(Activity activity, int[] indicators, int lit) {
		ViewFlipper flipper = activity.findViewById(R.id.flipper);
		Bitmap on = BitmapFactory.decodeResource(activity.getResources(), lit);
		Bitmap off = BitmapFactory.decodeResource(activity.getResources(), R.drawable.white);
		float y = activity.getWindow().getDecorView().getHeight() / 2f;
		// Each swipe runs from x=280 to x=40, 240 px right to left, as a down, two moves and an up
		// 10 ms apart at mid-height.
		float[] xs = { 280, 200, 120, 40 };
		for (int swipe = 1; swipe <= 4; swipe++) {
			long t = SystemClock.uptimeMillis();
			for (int i = 0; i < 4; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				// This MotionEvent.obtain form takes down time, event time, action, x, y and meta
				// state.
				activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], y, 0));
			}
			// Swipes 1 to 3 reach pages 1 to 3; swipe 4 gives 4 % 4 = 0, the wrap.
			int page = swipe % 4;
			assertEquals(page, flipper.getDisplayedChild());
			for (int i = 0; i < 4; i++) {
				ImageView indicator = activity.findViewById(indicators[i]);
				Bitmap shown = ((BitmapDrawable) indicator.getDrawable()).getBitmap();
				// sameAs compares size, config and every pixel, so exactly one indicator may match
				// the lit drawable.
				assertTrue("page " + page + ", indicator " + i, shown.sameAs(i == page ? on : off));
			}
		}
	}

	@Test
	public void swipesPageOnAndWrap() {
		ShapeMainActivity activity = Robolectric.buildActivity(ShapeMainActivity.class).setup().get();
		swipeThroughThePages(activity, new int[] { R.id.shape_firstimage, R.id.shape_secondimage,
				R.id.shape_thirdimage, R.id.shape_forthimage }, R.drawable.red);
	}

	@Test
	public void tapOpensTheShapeEditorWithItsValue() {
		ShapeMainActivity activity = Robolectric.buildActivity(ShapeMainActivity.class).setup().get();
		// The tag is the string "50", but the editor must receive it as int 50, unlike the frame
		// picker's String extra.
		activity.getWindow().getDecorView().findViewWithTag("50").performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShapeSecondActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(50, intent.getIntExtra("shapesValue", 0));
	}
}
