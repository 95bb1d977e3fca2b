package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PatternDialogTest {

	@Test
	public void tappedPatternBecomesTheSquaresBackground() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSquareSizeActivity.class)
				.setData(Uri.fromFile(photo));
		PhotoSquareSizeActivity activity = Robolectric.buildActivity(PhotoSquareSizeActivity.class, intent).setup().get();

		activity.findViewById(R.id.size_pattern_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.p7_but).performClick();

		assertEquals(R.drawable.pettern7,
				shadowOf(activity.findViewById(R.id.imgview_size).getBackground()).getCreatedFromResId());
		assertFalse(dialog.isShowing());
	}
}
