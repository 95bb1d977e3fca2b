/*
 * Robolectric tests start ImageRemake on a generated JPEG, press tool buttons by their label text,
 * then press Done and decode the JPEG it writes. Crop must give a square no wider than the
 * resolution passed in. Orientation must swap the sides. Effects must grey every pixel, and reset
 * must undo that. A file that is not an image must be refused with a toast and a cancelled result.
 * Each edit() call builds a fresh activity on a fresh file, so the outputs of separate calls can
 * be compared.
 */
package com.evnonex.imageremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.evnonex.instapicframe.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageRemakeTest {

	/** Starts ImageRemake as the home screen does: a plain path, the screen width 320, the eight tools. */
	private ImageRemake start(File photo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageRemake.class);
		// Uri.parse of a bare path gives a Uri with no scheme, whose path is the file path.
		intent.setData(Uri.parse(photo.getPath()));
		intent.putExtra("picresolution", 320);
		intent.putExtra("tool_title", new String[]{"CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY", "FRAMES", "BORDER", "RESET"});
		return Robolectric.buildActivity(ImageRemake.class, intent).setup().get();
	}

	/** Runs the tools on a 600x400 red and blue photo, presses Done and decodes the returned JPEG. */
	private Bitmap edit(String... tools) throws Exception {
		// A 600x400 photo, red on its left half and blue from x=300, so it is not square and a
		// greyscale effect can be detected.
		Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(photo).drawRect(300, 0, 600, 400, blue);

		ImageRemake activity = start(TestPhotos.jpeg(photo));
		for (String tool : tools) {
			click(activity, tool);
		}
		click(activity, "Done");
		assertTrue(activity.isFinishing());
		// 9 is the result code Done reports on success; the shape and collage tests send the same
		// 9 back when they answer ImageRemake.
		assertEquals(9, shadowOf(activity).getResultCode());
		String path = shadowOf(activity).getResultIntent().getData().getPath();
		// The result must be written inside this folder under external storage.
		assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/Mirror Editor/Mirror Editor Pictures/"));
		assertTrue(new File(path).exists());
		return BitmapFactory.decodeFile(path);
	}

	private void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Views are matched by their text, and exactly one must match, so a label shared by two
		// views fails here instead of clicking the wrong one.
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	private boolean allGrey(Bitmap bmp) {
		for (int x = 0; x < bmp.getWidth(); x++) {
			for (int y = 0; y < bmp.getHeight(); y++) {
				int c = bmp.getPixel(x, y);
				int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
				// A pixel counts as grey when no two channels differ by more than 6, which leaves
				// room for JPEG rounding: (128,130,125) passes, while pure red (255,0,0) fails at
				// once.
				if (Math.abs(r - g) > 6 || Math.abs(g - b) > 6 || Math.abs(r - b) > 6) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void cropThenDoneReturnsSquareJpegNoWiderThanResolution() throws Exception {
		Bitmap result = edit("CROP");
		// Cropping the 600x400 photo must give equal sides, capped at the 320 passed as
		// picresolution.
		assertEquals(result.getWidth(), result.getHeight());
		assertTrue(result.getWidth() <= 320);
	}

	@Test
	public void orientationSwapsWidthAndHeight() throws Exception {
		Bitmap plain = edit();
		Bitmap turned = edit("ORIENTATION");
		// With no tools the photo comes back exactly 320 wide, the resolution passed in.
		assertEquals(320, plain.getWidth());
		// After ORIENTATION, width and height trade places, so the 320 side becomes the height.
		assertEquals(plain.getWidth(), turned.getHeight());
		assertEquals(plain.getHeight(), turned.getWidth());
	}

	@Test
	public void effectsGreysEveryPixelAndResetUndoesIt() throws Exception {
		assertTrue(allGrey(edit("EFFECTS")));
		// RESET after EFFECTS must bring colour back, so at least one pixel must fail the grey
		// test.
		assertTrue(!allGrey(edit("EFFECTS", "RESET")));
	}

	@Test
	public void undecodablePhotoIsRefused() throws Exception {
		File text = File.createTempFile("notes", ".jpg");
		FileOutputStream out = new FileOutputStream(text);
		out.write("not an image".getBytes());
		out.close();

		ImageRemake activity = start(text);
		// The refusal happens during setup: the toast text, finishing, and RESULT_CANCELED
		// together show that no edited photo came back.
		assertEquals("unsupported image file", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
