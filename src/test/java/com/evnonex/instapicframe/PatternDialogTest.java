/*
 * Opens PhotoSquareSizeActivity on a blank 60x40 bitmap, taps the pattern button, and picks
 * pattern 7 in the dialog. It then checks that the square view took that drawable as its
 * background and that the dialog closed.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PatternDialogTest {

	@Test
	public void tappedPatternBecomesTheSquaresBackground() throws Exception {
		PhotoSquareSizeActivity activity = TestPhotos.open(PhotoSquareSizeActivity.class,
				Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));

		activity.findViewById(R.id.size_pattern_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.p7_but).performClick();

		// getCreatedFromResId tells which drawable resource the background was loaded from.
		assertEquals(R.drawable.pettern7,
				shadowOf(activity.findViewById(R.id.imgview_size).getBackground()).getCreatedFromResId());
		assertFalse(dialog.isShowing());
	}
}
