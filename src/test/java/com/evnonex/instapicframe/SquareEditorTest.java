/*
 * Robolectric tests that open PhotoSquareSizeActivity through TestPhotos.open on a generated
 * photo, press its buttons and check what follows: the JPEG written to the "Mirror Editor" folder
 * on external storage, the latest toast, the square's background colour, the Photoshare intent and
 * the round bar's enabled state. Each test builds its own activity, so no state carries between
 * tests. Saved files are decoded again and sampled with near at a tolerance of 60 per channel,
 * which leaves room for JPEG error.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evnonex.instapicframe.TestPhotos.near;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;

import com.photo.sharekit.Photoshare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareEditorTest {

	@Test
	public void dragMovesThePhotoInTheSavedSquare() throws Exception {
		// Twice as wide as high, so fitted it fills the square's width: red left, blue right.
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		Canvas left = new Canvas(photo);
		left.clipRect(0, 0, 100, 100);
		left.drawColor(Color.RED);
		PhotoSquareSizeActivity activity = TestPhotos.open(PhotoSquareSizeActivity.class, photo);

		// The square's first child gets the touches, while the square itself sets the size of the
		// saved image.
		ViewGroup square = activity.findViewById(R.id.imgview_size);
		View sandbox = square.getChildAt(0);
		int w = square.getWidth(), y = square.getHeight() / 2;
		// A quarter of the width to the right.
		touch(sandbox, MotionEvent.ACTION_DOWN, w / 2, y);
		// Down at the centre and up at three quarters moves the photo right by w / 4.
		touch(sandbox, MotionEvent.ACTION_MOVE, w * 3 / 4, y);
		touch(sandbox, MotionEvent.ACTION_UP, w * 3 / 4, y);
		activity.findViewById(R.id.size_save_btn).performClick();

		// Only .jpg names are counted, so exactly one means one save wrote one picture.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Mirror Editor")
				.listFiles((dir, name) -> name.endsWith(".jpg"));
		assertEquals(1, saved.length);
		Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(w, out.getWidth());
		// Fitted across the width, red spans [0, w/2) and blue [w/2, w); after the w/4 shift red
		// spans [w/4, 3w/4). With w = 800 that is red from 200 to 600, so 100 is uncovered, 500 is
		// red and 700 is blue.
		assertFalse(near(out.getPixel(w / 8, y), Color.RED, 60)); // left bare
		assertTrue(near(out.getPixel(w * 5 / 8, y), Color.RED, 60)); // blue before the drag
		assertTrue(near(out.getPixel(w * 7 / 8, y), Color.BLUE, 60));
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both 0; dispatchTouchEvent hands the event to the view's
		// touch handling before it returns.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Opens the editor as the home screen does, on a blue photo 200 px square. */
	private static PhotoSquareSizeActivity openOnBluePhoto() throws Exception {
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		return TestPhotos.open(PhotoSquareSizeActivity.class, photo);
	}

	@Test
	public void colourDialogOkColoursTheSquare() throws Exception {
		PhotoSquareSizeActivity activity = openOnBluePhoto();
		activity.findViewById(R.id.size_color_btn).performClick();
		// OK is pressed without touching the picker, so the expected opaque green is the colour
		// the dialog starts on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work the click posted to the main looper before the background is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0xFF00FF00, ((ColorDrawable) activity.findViewById(R.id.imgview_size)
				.getBackground()).getColor());
	}

	@Test
	public void roundBarAtFiveCutsCornersWithRadiusFiftyAndSavesOnce() throws Exception {
		PhotoSquareSizeActivity activity = openOnBluePhoto();
		activity.findViewById(R.id.size_round_btn).performClick();
		SeekBar bar = activity.findViewById(R.id.size_round_bar);
		bar.setProgress(5);
		// setProgress alone never calls onStopTrackingTouch, so the test calls the listener itself
		// as a finger lifting off the bar would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.size_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		// The second save shows the "already saved" toast and, as the count below checks, writes
		// no second file.
		activity.findViewById(R.id.size_save_btn).performClick();
		assertEquals("Image already saved in SD card", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Mirror Editor").listFiles();
		assertEquals(1, saved.length);

		// The photo, fitted and centred; a corner of radius 50 leaves its diagonal from 14.6 px in.
		Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
		int w = out.getWidth(), h = out.getHeight();
		// The 200 px photo is scaled to the shorter side and centred. With a 400 x 400 output,
		// scale is 2 and left and top are 0.
		float scale = Math.min(w, h) / 200f, left = (w - 200 * scale) / 2, top = (h - 200 * scale) / 2;
		// A radius-50 arc crosses the diagonal 50 × (1 − 1/√2) ≈ 14.6 px in, so 13 px in lies in
		// the cut corner (white) and 16 px in lies on the photo.
		assertTrue(near(out.getPixel((int) (left + 13 * scale), (int) (top + 13 * scale)), Color.WHITE, 60));
		assertTrue(near(out.getPixel((int) (left + 16 * scale), (int) (top + 16 * scale)), Color.BLUE, 60));
		assertTrue(near(out.getPixel(w / 2, h / 2), Color.BLUE, 60));
	}

	@Test
	public void shareSavesThePictureAndHandsItToPhotoshare() throws Exception {
		PhotoSquareSizeActivity activity = openOnBluePhoto();
		activity.findViewById(R.id.size_share_btn).performClick();

		// Share starts Photoshare for a result rather than with a plain start, so the intent is
		// taken from the for-result queue.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Photoshare.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(391, started.requestCode);
		// The data is a file Uri, so its path names the saved JPEG directly.
		File shared = new File(started.intent.getData().getPath());
		assertEquals("file", started.intent.getData().getScheme());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Mirror Editor"),
				shared.getParentFile());
		assertTrue(shared.getName().endsWith(".jpg"));
		Bitmap out = BitmapFactory.decodeFile(shared.getPath());
		assertTrue(near(out.getPixel(out.getWidth() / 2, out.getHeight() / 2), Color.BLUE, 60));
	}

	@Test
	public void saveWithNoCaptureFailsAndAColourChangeSavesAgain() throws Exception {
		PhotoSquareSizeActivity activity = openOnBluePhoto();
		View square = activity.findViewById(R.id.imgview_size);
		// The bounds are kept so the square can be laid out again after the failed save.
		int l = square.getLeft(), t = square.getTop(), r = square.getRight(), b = square.getBottom();
		// With zero width and height there is nothing to draw, so the save reports failure.
		square.layout(0, 0, 0, 0); // nothing to capture
		activity.findViewById(R.id.size_save_btn).performClick();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
		File folder = new File(Environment.getExternalStorageDirectory(), "Mirror Editor");
		// listFiles returns null for a missing folder, so this line also requires the folder to
		// exist after the failed save.
		assertEquals(0, folder.listFiles().length);

		square.layout(l, t, r, b);
		activity.findViewById(R.id.size_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		// After a successful save, a colour change lets the next save write a new file instead of
		// showing "already saved", which is what makes the count two.
		activity.findViewById(R.id.size_color_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.size_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		assertEquals(2, folder.listFiles().length);
	}

	@Test
	public void closingTheAdPopupGivesTheRoundBarBack() throws Exception {
		PhotoSquareSizeActivity activity = openOnBluePhoto();
		activity.findViewById(R.id.popupButton).performClick();
		// While the ad popup is open the round bar is disabled; closing the popup hides its
		// container and enables the bar again.
		assertFalse(activity.findViewById(R.id.size_round_bar).isEnabled());
		activity.findViewById(R.id.close_ad_popup).performClick();

		assertEquals(View.GONE, activity.findViewById(R.id.layoutContainer).getVisibility());
		assertTrue(activity.findViewById(R.id.size_round_bar).isEnabled());
	}
}
