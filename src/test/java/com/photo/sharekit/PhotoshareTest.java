package com.photo.sharekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoshareTest {

	private Photoshare start(Uri data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photoshare.class).setData(data);
		return Robolectric.buildActivity(Photoshare.class, intent).create().get();
	}

	@Test
	public void sharesTheJpegThroughAChooser() {
		Uri saved = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Mirror Editor/saved.jpg"));
		Photoshare activity = start(saved);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noImageToastsAndCancels() {
		Photoshare activity = start(null);

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No image to share", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
