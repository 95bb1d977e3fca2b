/*
 * Robolectric tests follow the four-photo collage flow. A frame tile in FrameMainActivity opens
 * FrameSecondActivity with its frame value. Each slot is filled by answering the picker and
 * ImageRemake with a one-colour JPEG. The save button writes a single square JPEG into "Mirror
 * Editor" on external storage. The tests check which quarter each photo lands in, the toasts for a
 * repeated save and for a save after a change, and refusal while any slot is empty.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evnonex.instapicframe.TestPhotos.near;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

	/**
	 * SLOTS[i] is filled with COLORS[i]; the quarter checks expect frame 6's slots 1 to 4 at top
	 * left, top right, bottom left and bottom right.
	 */
	private static final int[] SLOTS = { R.id.frame_slot1, R.id.frame_slot2, R.id.frame_slot3, R.id.frame_slot4 };
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

	@Before
	public void grantStorage() {
		// Both storage permissions are granted before each test, so the save path can write its
		// file.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Taps the slot and answers the picker and ImageRemake with a JPEG of one colour. */
	private void fill(FrameSecondActivity activity, int slot, int color) throws Exception {
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);

		activity.findViewById(slot).performClick();
		ShapeSecondActivityTest.answerPickerAndRemake(activity, TestPhotos.jpeg(photo));
		// Runs the main-looper work posted while the results were handled, before the next slot is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void frameSixFromThePickerSavesFourPhotosInItsQuarters() throws Exception {
		FrameMainActivity picker = Robolectric.buildActivity(FrameMainActivity.class).setup().get();
		// Frame tiles are found by tag; tag "6" must reach the editor as the String extra
		// "frameValue".
		picker.getWindow().getDecorView().findViewWithTag("6").performClick();
		Intent intent = shadowOf(picker).getNextStartedActivity();
		assertEquals(FrameSecondActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("6", intent.getStringExtra("frameValue"));

		FrameSecondActivity activity = Robolectric.buildActivity(FrameSecondActivity.class, intent).setup().get();
		for (int i = 0; i < 4; i++) {
			fill(activity, SLOTS[i], COLORS[i]);
		}
		activity.findViewById(R.id.frame_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.frame_save_btn).performClick();
		// A second save with nothing changed only toasts; the single file counted below confirms
		// nothing more was written.
		assertEquals("Image already saved in SD card", ShadowToast.getTextOfLatestToast());

		File[] files = new File(Environment.getExternalStorageDirectory(), "Mirror Editor").listFiles();
		assertEquals(1, files.length);
		Bitmap collage = BitmapFactory.decodeStream(new FileInputStream(files[0]));
		int w = collage.getWidth(), h = collage.getHeight();
		assertEquals(w, h);
		// Samples the centre of each quarter, e.g. (100,100), (300,100), (100,300) and (300,300)
		// in a 400x400 collage, allowing 40 of colour difference as TestPhotos.near measures it.
		assertTrue(near(collage.getPixel(w / 4, h / 4), COLORS[0], 40));
		assertTrue(near(collage.getPixel(3 * w / 4, h / 4), COLORS[1], 40));
		assertTrue(near(collage.getPixel(w / 4, 3 * h / 4), COLORS[2], 40));
		assertTrue(near(collage.getPixel(3 * w / 4, 3 * h / 4), COLORS[3], 40));

		// Refilling a slot after a save must make the next save succeed again rather than report
		// "already saved".
		fill(activity, SLOTS[3], COLORS[0]); // a changed collage saves again
		activity.findViewById(R.id.frame_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savingWithASlotEmptyIsRefusedEvenAfterARefill() throws Exception {
		// Opens the editor directly with the extra that the picker would pass.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameSecondActivity.class)
				.putExtra("frameValue", "6");
		FrameSecondActivity activity = Robolectric.buildActivity(FrameSecondActivity.class, intent).setup().get();
		fill(activity, SLOTS[0], COLORS[0]);
		fill(activity, SLOTS[1], COLORS[1]);
		// Slot 0 is filled a second time, so there have been four fills but SLOTS[3] is still
		// empty.
		fill(activity, SLOTS[0], COLORS[2]);
		fill(activity, SLOTS[2], COLORS[3]);
		// The refill replaced the photo in slot 0 instead of adding a second child.
		assertEquals(1, ((FrameLayout) activity.findViewById(SLOTS[0])).getChildCount());

		activity.findViewById(R.id.frame_save_btn).performClick();
		// Saving is still refused, so the check counts filled slots, not fills.
		assertEquals("Please Fill All Images", ShadowToast.getTextOfLatestToast());
		// A refused save must not even create the output folder.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Mirror Editor").exists());
	}
}
