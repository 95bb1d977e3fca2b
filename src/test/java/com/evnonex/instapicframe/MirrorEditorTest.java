/*
 * Robolectric tests of SecondMirrorActivity, opened on a 200x100 photo of four coloured quadrants.
 * Synthetic multitouch events show that zoom and pan on one TouchImageView are copied to its
 * partner. Each of eight styles is tapped in the recycler list, and both halves are read back as
 * four-letter colour codes. Save and share are tried with the shown layout shrunk to nothing, then
 * with its bounds restored. The pattern dialog must set the background of whichever layout the
 * current style shows.
 */
package com.evnonex.instapicframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MirrorEditorTest {

	@Test
	public void pinchAndDragOnOneHalfMoveItsPartnerTheSameWay() throws Exception {
		SecondMirrorActivity activity = openOnQuadrants();
		TouchImageView one = activity.findViewById(R.id.mirror_two_one);
		TouchImageView two = activity.findViewById(R.id.mirror_two_two);
		// The gesture is centred in the left half; d is an eighth of its width, and fitted is the
		// X scale before any touch.
		float x = one.getWidth() / 2f, y = one.getHeight() / 2f, d = one.getWidth() / 8f;
		float fitted = scale(two.getImageMatrix());

		// Two fingers spread apart on the left half zoom both halves in twice.
		touch(one, MotionEvent.ACTION_DOWN, x - d, y);
		// ACTION_POINTER_DOWN shifted by index 1 means the second pointer went down. The fingers
		// start 2d apart and spread to 4d apart, a ratio of 2, hence the doubled scale asserted
		// below.
		touch(one, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - d, y, x + d, y);
		touch(one, MotionEvent.ACTION_MOVE, x - 2 * d, y, x + 2 * d, y);
		touch(one, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - 2 * d, y, x + 2 * d, y);
		touch(one, MotionEvent.ACTION_UP, x - 2 * d, y);
		assertEquals(2 * fitted, scale(two.getImageMatrix()), 0.01f);
		// Matrix.equals compares all nine values, so the partner copies translation as well as
		// scale.
		assertEquals(one.getImageMatrix(), two.getImageMatrix());

		// One finger dragging the right half pans the left half with it.
		Matrix zoomed = new Matrix(one.getImageMatrix());
		touch(two, MotionEvent.ACTION_DOWN, x, y);
		// A single finger moves right by d on the other half.
		touch(two, MotionEvent.ACTION_MOVE, x + d, y);
		touch(two, MotionEvent.ACTION_UP, x + d, y);
		assertNotEquals(zoomed, one.getImageMatrix());
		assertEquals(two.getImageMatrix(), one.getImageMatrix());
		// Dragging right must raise MTRANS_X.
		assertTrue(translateX(one.getImageMatrix()) > translateX(zoomed));
	}

	private static float scale(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private static float translateX(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MTRANS_X];
	}

	private static void touch(View view, int action, float... xy) {
		// xy holds x,y pairs, one per pointer, with ids 0 to n-1; four floats give two pointers.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The remaining arguments are zero or one for meta state, buttons, x and y precision,
		// device, edge flags, source and flags.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Opens the editor on a photo of four quadrants: red, green above blue, yellow. */
	private static SecondMirrorActivity openOnQuadrants() throws Exception {
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		Paint paint = new Paint();
		for (int q = 0; q < 4; q++) {
			paint.setColor(colours[q]);
			// q % 2 picks the column (x 0 or 100) and q / 2 the row (y 0 or 50); q=2 paints blue
			// over x 0..100, y 50..100.
			canvas.drawRect(q % 2 * 100, q / 2 * 50, q % 2 * 100 + 100, q / 2 * 50 + 50, paint);
		}
		return TestPhotos.open(SecondMirrorActivity.class, photo);
	}

	/** Taps the style at this position of the horizontal list. */
	private static void tapStyle(SecondMirrorActivity activity, int position) {
		RecyclerView styles = activity.findViewById(R.id.horizontal_recycler_view);
		// Scrolls first and idles so the row is laid out; findViewHolderForAdapterPosition returns
		// null for a position that is not bound.
		styles.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		styles.findViewHolderForAdapterPosition(position).itemView
				.findViewById(R.id.mirror_imgview).performClick();
	}

	/** The quadrants of the view's picture, top left to bottom right: "RGBY" is the photo as it is. */
	private static String quadrants(TouchImageView view) {
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		String found = "";
		for (int q = 0; q < 4; q++) {
			// Samples the centre of each quarter; in a 200x100 bitmap these are (50,25), (150,25),
			// (50,75) and (150,75).
			int c = shown.getPixel(shown.getWidth() / 4 * (1 + q % 2 * 2), shown.getHeight() / 4 * (1 + q / 2 * 2));
			// Red and green above 128 give Y, red only R, green only G, neither B, which tells
			// apart just these four pure colours.
			found += Color.red(c) > 128 ? (Color.green(c) > 128 ? "Y" : "R") : (Color.green(c) > 128 ? "G" : "B");
		}
		return found;
	}

	@Test
	public void eachStylePutsThePhotoAndItsFlipsWhereItSays() throws Exception {
		SecondMirrorActivity activity = openOnQuadrants();
		// across is the photo mirrored left to right, upsideDown mirrored top to bottom, and
		// turned both at once, i.e. rotated 180 degrees.
		String photo = "RGBY", across = "GRYB", upsideDown = "BYRG", turned = "YBGR";
		String[][] halves = { { photo, across }, { across, photo }, { photo, upsideDown }, { across, upsideDown },
				{ photo, upsideDown }, { upsideDown, photo }, { photo, turned }, { across, turned } };
		// In this order each tap changes the layout shown and both of its halves.
		for (int style : new int[] { 3, 6, 0, 5, 1, 4, 2, 7 }) {
			tapStyle(activity, style);
			// Styles 0 to 3 show mirroreffectlayout1 with the mirror_two views; styles 4 to 7 show
			// mirroreffectlayout with the mirror_one views.
			boolean side = style <= 3;
			assertEquals(side ? View.VISIBLE : View.GONE, activity.findViewById(R.id.mirroreffectlayout1).getVisibility());
			assertEquals(side ? View.GONE : View.VISIBLE, activity.findViewById(R.id.mirroreffectlayout).getVisibility());
			String found = quadrants(activity.findViewById(side ? R.id.mirror_two_one : R.id.mirror_one_one)) + " "
					+ quadrants(activity.findViewById(side ? R.id.mirror_two_two : R.id.mirror_one_two));
			assertEquals("style " + style, halves[style][0] + " " + halves[style][1], found);
		}
	}

	@Test
	public void withNoCaptureSaveFailsAndShareSendsNothing() throws Exception {
		SecondMirrorActivity activity = openOnQuadrants();
		View shown = activity.findViewById(R.id.mirroreffectlayout1);
		int l = shown.getLeft(), t = shown.getTop(), r = shown.getRight(), b = shown.getBottom();
		// Zero width and height leave nothing to draw.
		shown.layout(0, 0, 0, 0); // nothing to capture
		activity.findViewById(R.id.mirror_save_btn).performClick();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.mirror_share_btn).performClick();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
		// Exactly two toasts were shown: the share press showed its one failure toast and nothing
		// more.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		File folder = new File(Environment.getExternalStorageDirectory(), "Mirror Editor");
		// The folder must exist here, as listFiles would otherwise return null, but no file may be
		// in it.
		assertEquals(0, folder.listFiles().length);

		// Restores the saved bounds so the next capture has something to draw.
		shown.layout(l, t, r, b);
		activity.findViewById(R.id.mirror_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		tapStyle(activity, 1);
		activity.findViewById(R.id.mirror_save_btn).performClick();
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		// Changing the style between saves yields a second file instead of a repeat refusal.
		assertEquals(2, folder.listFiles().length);
	}

	@Test
	public void patternGoesOnTheLayoutShown() throws Exception {
		SecondMirrorActivity activity = openOnQuadrants();
		activity.findViewById(R.id.mirrorbackgrnd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.p7_but).performClick();
		// Under the starting style the pattern lands on the side-by-side layout.
		assertEquals(R.drawable.pettern7, shadowOf(activity.findViewById(R.id.mirroreffectlayout1)
				.getBackground()).getCreatedFromResId());

		tapStyle(activity, 5);
		activity.findViewById(R.id.mirrorbackgrnd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.p12_but).performClick();
		// After style 5 it must land on the other layout, the one now shown.
		assertEquals(R.drawable.pettern12, shadowOf(activity.findViewById(R.id.mirroreffectlayout)
				.getBackground()).getCreatedFromResId());
	}
}
