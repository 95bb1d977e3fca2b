package com.evnonex.photosquare;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Tells the media scanner that a file changed or went away, so the gallery stops showing it.
 */
public class ScanFile {

    /**
     * Below API 19 the whole external storage is announced as mounted again, as the square editor
     * does; from API 19 on only the given path is scanned.
     */
    public void refreshGallery(Context context, String path, int apiVersion) {
        if (apiVersion < Build.VERSION_CODES.KITKAT) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
