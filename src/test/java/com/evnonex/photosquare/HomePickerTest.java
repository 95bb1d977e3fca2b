/*
 * Tests the home screen's buttons. Square and mirror, once storage is granted, start an image
 * picker for a result with code 3111. The test feeds the picked Uri back, waits for the picker
 * library's worker threads and checks that home then starts ImageRemake with code 5. After
 * ImageRemake answers with result code 9, home starts the editor that matches the button that was
 * tapped. Without the permission, home requests it first with code 100. Shape and collage start
 * their activities directly.
 */
package com.evnonex.photosquare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.evnonex.imageremaker.ImageRemake;
import com.evnonex.instapicframe.FrameMainActivity;
import com.evnonex.instapicframe.PhotoSquareSizeActivity;
import com.evnonex.instapicframe.SecondMirrorActivity;
import com.evnonex.instapicframe.ShapeMainActivity;
import com.evnonex.instapicframe.TestPhotos;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePickerTest {

    /** Taps the button with storage granted, checks the picker opens and hands it the Uri back. */
    private PhotoSquareMainActivity pick(int button, Uri picked) throws InterruptedException {
        // Granted before the click, so the button goes straight to the picker and no permission
        // request comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoSquareMainActivity activity = Robolectric.buildActivity(PhotoSquareMainActivity.class).setup().get();
        activity.findViewById(button).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3111, picker.requestCode);
        assertEquals("image/*", picker.intent.getType());
        // Delivers the picked Uri to the activity's onActivityResult as if the picker had
        // answered.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picker library does its work on its own threads and posts the result, so the test
        // joins those threads and then idles the main looper.
        TestPhotos.awaitPicker();
        return activity;
    }

    @Test
    public void pickedJpegGoesToImageRemake() throws Exception {
        File photo = TestPhotos.jpeg(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        PhotoSquareMainActivity activity = pick(R.id.sqaure_buttton, Uri.fromFile(photo));

        ShadowActivity.IntentForResult remake = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, remake.requestCode);
        assertEquals(ImageRemake.class.getName(), remake.intent.getComponent().getClassName());
        // The picker hands on its own copy of the photo.
        File copy = new File(remake.intent.getData().getPath());
        // The copy is compared by name and byte length, not by path.
        assertEquals(photo.getName(), copy.getName());
        assertEquals(photo.length(), copy.length());
    }

    @Test
    public void missingFileShowsTheError() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        PhotoSquareMainActivity activity = pick(R.id.sqaure_buttton, Uri.fromFile(missing));

        // A file that does not exist starts nothing; only the toast appears.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareAndMirrorOpenTheirEditorWithTheEditedPhoto() throws Exception {
        int[] buttons = {R.id.sqaure_buttton, R.id.mirror_button};
        Class<?>[] editors = {PhotoSquareSizeActivity.class, SecondMirrorActivity.class};
        // Fully qualified because the editors' views belong to the instapicframe package's R. The
        // three arrays are paired by index.
        int[] views = {com.evnonex.instapicframe.R.id.imgview_size, com.evnonex.instapicframe.R.id.mirror_two_one};
        for (int i = 0; i < 2; i++) {
            Bitmap blue = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            File photo = TestPhotos.jpeg(blue);
            PhotoSquareMainActivity home = pick(buttons[i], Uri.fromFile(photo));
            ShadowActivity.IntentForResult remake = shadowOf(home).getNextStartedActivityForResult();
            // Result code 9 with the photo's Uri is the ImageRemake answer that makes home start
            // the editor with a plain start.
            shadowOf(home).receiveResult(remake.intent, 9, new Intent().setData(Uri.fromFile(photo)));

            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            assertEquals(Uri.fromFile(photo), next.getData());
            // The editor is built from the exact intent that home started, so the test sees the
            // Uri the editor would receive.
            Activity editor = Robolectric.buildActivity(editors[i].asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View view = editor.findViewById(views[i]);
            // The view is drawn into a bitmap of its own size, and the centre must come out blue.
            // The hex string in the message reports the pixel if the check fails.
            Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shown));
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            assertTrue(Integer.toHexString(centre), Color.blue(centre) > 200 && Color.red(centre) < 50);
        }
    }

    @Test
    public void squareTappedWithinASecondOfMirrorLeavesMirrorNext() throws Exception {
        File photo = TestPhotos.jpeg(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        PhotoSquareMainActivity home = pick(R.id.mirror_button, Uri.fromFile(photo));
        // Tapped straight after the mirror pick, well inside one second, so this tap is ignored
        // and mirror stays the editor to open.
        home.findViewById(R.id.sqaure_buttton).performClick(); // dropped
        ShadowActivity.IntentForResult remake = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(remake.intent, 9, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(SecondMirrorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shapeAndCollageOpenTheirPickers() {
        // No permission is granted here, since these two buttons need neither storage nor the
        // picker.
        PhotoSquareMainActivity activity = Robolectric.buildActivity(PhotoSquareMainActivity.class).setup().get();
        activity.findViewById(R.id.shape_button).performClick();
        assertEquals(ShapeMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.collage_button).performClick();
        assertEquals(FrameMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStorageSquareAsksForItAndAGrantOpensThePicker() {
        PhotoSquareMainActivity activity = Robolectric.buildActivity(PhotoSquareMainActivity.class).setup().get();
        activity.findViewById(R.id.sqaure_buttton).performClick();

        // The request itself, not the picker, is what starts.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Granted in the shadow first, so permission checks made inside the result callback pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric does not answer permission requests, so the test calls the result callback
        // itself with both grants.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(3111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
