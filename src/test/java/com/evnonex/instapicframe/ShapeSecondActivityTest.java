/*
 * Robolectric tests of ShapeSecondActivity. A shape number opens a layout of masked slots, and
 * each slot is filled by touching it, then answering the picker (request 3111) and ImageRemake
 * (request 5). Saving must be refused until every slot holds a photo, and must then write one JPEG
 * into "Mirror Editor". A shadow of MediaStore.Images.Media.getBitmap makes the activity receive
 * the answered file's real pixels. The first test also tints the shape through the colour dialog
 * and fades it with the seek bar, checking the result's alpha against the mask.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.evnonex.instapicframe.TestPhotos.near;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.evnonex.imageremaker.ImageRemake;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShapeSecondActivityTest.DecodingMedia.class)
public class ShapeSecondActivityTest {

	/** Robolectric's own MediaStore.Images.Media.getBitmap returns a blank 100x100 bitmap; this one decodes the Uri. */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
			// The stream is closed on every path; decodeStream returns null for data it cannot
			// decode, and that null is returned as it is.
			try (InputStream in = resolver.openInputStream(uri)) {
				return BitmapFactory.decodeStream(in);
			}
		}
	}

	@Before
	public void grantStorage() {
		// Both storage permissions are granted before each test, so saving can write to external
		// storage.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	private static ShapeSecondActivity open(int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapeSecondActivity.class)
				.putExtra("shapesValue", value);
		return Robolectric.buildActivity(ShapeSecondActivity.class, intent).setup().get();
	}

	/** Taps the slot through the shape over it, then answers the picker and ImageRemake with a blue JPEG. */
	private static void fill(ShapeSecondActivity activity, int slot) throws Exception {
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		File file = TestPhotos.jpeg(photo);
		View view = activity.findViewById(slot);
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		// The centre of the slot in window coordinates.
		float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
		// The events go to the activity, not the slot, so they pass down the view tree like a real
		// tap and reach the slot through the shape above it.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the posted work so the picker has been started before it is answered.
		shadowOf(Looper.getMainLooper()).idle();

		answerPickerAndRemake(activity, file);
		// The slot takes taps again a second later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Answers the started picker (3111) with the file, then ImageRemake (request 5) with result 9 and the file. */
	static void answerPickerAndRemake(Activity activity, File file) throws InterruptedException {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(3111, pick.requestCode);
		// receiveResult delivers the picked file to the activity as the result of the picker
		// request.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		TestPhotos.awaitPicker();
		ShadowActivity.IntentForResult remake = shadow.getNextStartedActivityForResult();
		assertEquals(ImageRemake.class.getName(), remake.intent.getComponent().getClassName());
		assertEquals(5, remake.requestCode);
		// Result code 9 with the file mimics ImageRemake's successful Done.
		shadow.receiveResult(remake.intent, 9, new Intent().setData(Uri.fromFile(file)));
	}

	private static void save(ShapeSecondActivity activity, String toast) {
		activity.findViewById(R.id.shape_save_btn).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static File saved() {
		return new File(Environment.getExternalStorageDirectory(), "Mirror Editor");
	}


	@Test
	public void singleShapeFillsSavesTintsAndFades() throws Exception {
		ShapeSecondActivity activity = open(37);
		// The leading space is part of the refusal toast here, unlike the collage editor's "Please
		// Fill All Images".
		save(activity, " Please Fill All Images");
		assertFalse(saved().exists());

		fill(activity, R.id.thirtyseven_one);
		save(activity, "Save Success");
		File[] files = saved().listFiles();
		assertEquals(1, files.length);
		Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
		int w = saved.getWidth();
		// Both coordinates use the width, which assumes a square output.
		assertTrue(near(saved.getPixel(w / 2, w / 2), Color.BLUE, 40)); // the photo inside the heart
		assertTrue(near(saved.getPixel(w / 20, w / 20), 0xFFFCE4EC, 40)); // the mask's ground around it

		activity.findViewById(R.id.shape_color_btn).performClick();
		// Accepting the colour dialog as it opens must tint the shape fully green, as the loop
		// below checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), R.drawable.love);
		View shape = activity.findViewById(R.id.loveshape);
		Bitmap tinted = ((BitmapDrawable) shape.getBackground()).getBitmap();
		int opaque = 0, clear = 0;
		// Only fully opaque and fully clear mask pixels are checked; partly transparent edge
		// pixels may blend and are skipped.
		for (int y = 0; y < mask.getHeight(); y++) {
			for (int x = 0; x < mask.getWidth(); x++) {
				int alpha = Color.alpha(mask.getPixel(x, y));
				if (alpha == 255) {
					assertEquals(0xFF00FF00, tinted.getPixel(x, y));
					opaque++;
				} else if (alpha == 0) {
					assertEquals(0, Color.alpha(tinted.getPixel(x, y)));
					clear++;
				}
			}
		}
		// Both counts must be positive, so both kinds of pixel were actually checked.
		assertTrue(opaque > 0 && clear > 0);
		save(activity, "Save Success"); // the recoloured shape saves again

		activity.findViewById(R.id.shape_transparancy_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shape_round_layout).getVisibility());
		SeekBar bar = activity.findViewById(R.id.shape_round_bar);
		bar.setProgress(128);
		// setProgress alone reports only a progress change, so the stop-tracking callback that
		// applies the fade is called by hand.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		Bitmap faded = ((BitmapDrawable) shape.getBackground()).getBitmap();
		// Progress 128 must leave the corner at alpha 127, within 1, while the mask's centre stays
		// fully clear.
		assertEquals(127, Color.alpha(faded.getPixel(2, 2)), 1);
		assertEquals(0, Color.alpha(faded.getPixel(mask.getWidth() / 2, mask.getHeight() / 2)));
	}

	@Test
	public void fourShapesSaveOnlyOnceAllFourAreFilled() throws Exception {
		ShapeSecondActivity activity = open(46);
		fill(activity, R.id.fourtysix_one);
		fill(activity, R.id.fourtysix_two);
		ViewGroup one = activity.findViewById(R.id.fourtysix_one);
		View first = one.getChildAt(0);
		one.performClick(); // under its photo a slot takes a click (accessibility), not a touch
		// Answers the extra click with a 10x10 photo, refilling slot one.
		answerPickerAndRemake(activity, TestPhotos.jpeg(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, one.getChildCount());
		// The refill replaced the slot's child view, not added a second one.
		assertNotSame(first, one.getChildAt(0));
		fill(activity, R.id.fourtysix_three);
		// Three of four slots are filled, so saving is still refused and no folder appears.
		save(activity, " Please Fill All Images");
		assertFalse(saved().exists());

		fill(activity, R.id.fourtysix_four);
		save(activity, "Save Success");
		File[] files = saved().listFiles();
		assertEquals(1, files.length);
		assertTrue(BitmapFactory.decodeFile(files[0].getPath()).getWidth() > 0);
	}
}
