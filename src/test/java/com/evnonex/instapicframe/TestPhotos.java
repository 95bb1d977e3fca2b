package com.evnonex.instapicframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The photos that the tests hand to the editors, written as JPEG files. */
public final class TestPhotos {

	private TestPhotos() {
	}

	/** Writes the photo as a JPEG to a new temporary file. */
	public static File jpeg(Bitmap photo) throws IOException {
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Opens the editor as the home screen does, with the photo's file Uri as data. */
	public static <T extends Activity> T open(Class<T> editor, Bitmap photo) throws IOException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor)
				.setData(Uri.fromFile(jpeg(photo)));
		T activity = Robolectric.buildActivity(editor, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for the image picker's worker thread, then runs the result it posted to the main thread. */
	public static void awaitPicker() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith("com.kbeanie.multipicker")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True when each of the pixel's red, green and blue is within tolerance of the colour's. */
	public static boolean near(int pixel, int colour, int tolerance) {
		return Math.abs(Color.red(pixel) - Color.red(colour)) < tolerance
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < tolerance
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < tolerance;
	}
}
