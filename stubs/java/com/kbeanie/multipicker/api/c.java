// Stand-in for the image picker library's image picker: a() opens the system image picker for a
// result with request code 3111; a(Intent) turns the returned Uri into a readable file path and
// hands it to the callback.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.a.b;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class c {

	private static final int REQUEST_PICK_IMAGE = 3111;

	private final Activity activity;
	private b callback;
	private boolean settingB;
	private boolean settingA;

	public c(Activity activity) {
		this.activity = activity;
	}

	public void b(boolean value) {
		settingB = value;
	}

	public void a(boolean value) {
		settingA = value;
	}

	public void a(b callback) {
		this.callback = callback;
	}

	public void a() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	/**
	 * A file Uri gives its path; a content Uri gives the path in its DATA column when the provider
	 * has one, else its stream is copied into a file under the app's own files. The path must name
	 * a readable file.
	 */
	public void a(Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			callback.onError("No image was picked");
			return;
		}
		String path;
		try {
			if ("file".equals(uri.getScheme())) {
				path = uri.getPath();
			} else {
				path = pathOfContent(uri);
			}
		} catch (Exception e) {
			path = null;
		}
		if (path == null || !new File(path).canRead()) {
			callback.onError("The picked image cannot be read");
			return;
		}
		List<ChosenImage> images = new ArrayList<ChosenImage>();
		images.add(new ChosenImage(path));
		callback.onImagesChosen(images);
	}

	private String pathOfContent(Uri uri) throws Exception {
		Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			try {
				int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column >= 0 && cursor.moveToFirst()) {
					String path = cursor.getString(column);
					if (path != null && new File(path).canRead()) {
						return path;
					}
				}
			} finally {
				cursor.close();
			}
		}
		File dir = new File(activity.getFilesDir(), "picked");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		InputStream in = activity.getContentResolver().openInputStream(uri);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		return file.getPath();
	}
}
