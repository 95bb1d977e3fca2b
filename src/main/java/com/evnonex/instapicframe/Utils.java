/*
 * Holds a request code and the storage read and write permissions to request.
 */
package com.evnonex.instapicframe;

import android.Manifest;

public class Utils {
	public static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery = 100;
	public static String[] PERMISSIONS_STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
}
