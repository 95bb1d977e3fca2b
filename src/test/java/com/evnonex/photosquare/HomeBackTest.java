/*
 * Checks that pressing back on PhotoSquareMainActivity deletes the "Mirror Editor/Mirror Editor
 * Pictures" folder on external storage together with its files, and passes each deleted file's
 * path to the media scanner. A content provider that knows no files is registered for the media
 * store, so the activity's lookups there find nothing.
 */
package com.evnonex.photosquare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class HomeBackTest {

    /** The media store, knowing none of the files: every query answers with no rows. */
    public static class EmptyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // An empty cursor with the requested columns: a caller can find the columns but gets
            // no row.
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void backRemovesTheEditedPicturesAndRescansThem() throws Exception {
        // Registered under "media", the authority of MediaStore content Uris, so the activity's
        // media-store queries reach this provider.
        Robolectric.setupContentProvider(EmptyMediaStore.class, "media");
        File folder = new File(Environment.getExternalStorageDirectory(), "Mirror Editor/Mirror Editor Pictures");
        folder.mkdirs();
        File picture = new File(folder, "edited.jpg");
        // An empty file is enough; only its path and deletion are checked.
        new FileOutputStream(picture).close();

        PhotoSquareMainActivity activity = Robolectric.buildActivity(PhotoSquareMainActivity.class).setup().get();
        activity.onBackPressed();

        assertFalse(folder.exists());
        // getSavedPaths records the paths given to the scanner, so the deleted file's path must
        // have been passed to it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
    }
}
