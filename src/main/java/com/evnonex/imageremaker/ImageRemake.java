package com.evnonex.imageremaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The edit step between the picker and the editors. The photo at the intent's data path is shown
 * no wider than "picresolution", with one button per "tool_title" entry and a Done button. Done
 * writes the picture as a JPEG under "Mirror Editor/Mirror Editor Pictures" (the folder the home
 * screen clears on back) and returns result code 9 with that file's Uri. Back returns
 * RESULT_CANCELED, as an Activity does by default.
 */
public class ImageRemake extends Activity implements View.OnClickListener {
	private ImageView imageView;
	private Bitmap decodedBmp;
	private Bitmap currentBmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The callers send the screen width; the same is used if the extra is missing.
		int picresolution = getIntent().getIntExtra("picresolution",
				getResources().getDisplayMetrics().widthPixels);
		decodedBmp = decodePhoto(getIntent().getData(), picresolution);
		if (decodedBmp == null) {
			Toast.makeText(getApplicationContext(), "unsupported image file", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		currentBmp = decodedBmp;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		imageView = new ImageView(this);
		imageView.setImageBitmap(currentBmp);
		root.addView(imageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		// The tool buttons and Done sit in one row that scrolls sideways.
		LinearLayout tools = new LinearLayout(this);
		tools.setOrientation(LinearLayout.HORIZONTAL);
		String[] toolTitle = getIntent().getStringArrayExtra("tool_title");
		if (toolTitle != null) {
			for (String title : toolTitle) {
				Button tool = new Button(this);
				tool.setText(title);
				tool.setOnClickListener(this);
				tools.addView(tool);
			}
		}
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndReturn();
			}
		});
		tools.addView(done);
		HorizontalScrollView toolRow = new HorizontalScrollView(this);
		toolRow.addView(tools);
		root.addView(toolRow, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/**
	 * Decodes the file at the Uri's path, first with the largest power of two sample size that
	 * keeps it at least picresolution wide, then scales it down to picresolution if it is still
	 * wider. Returns null when the file does not decode.
	 */
	private Bitmap decodePhoto(Uri uri, int picresolution) {
		String path = uri.getPath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= picresolution) {
			inSampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		Bitmap bmp = BitmapFactory.decodeFile(path, options);
		if (bmp != null && bmp.getWidth() > picresolution) {
			int height = bmp.getHeight() * picresolution / bmp.getWidth();
			bmp = Bitmap.createScaledBitmap(bmp, picresolution, height, true);
		}
		return bmp;
	}

	/** A tool button: its text names the change made to the current picture. */
	@Override
	public void onClick(View v) {
		String title = ((Button) v).getText().toString();
		Bitmap src = currentBmp;
		int w = src.getWidth();
		int h = src.getHeight();
		if (title.equals("CROP")) {
			// The centre square.
			int side = Math.min(w, h);
			currentBmp = Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side);
		} else if (title.equals("ORIENTATION")) {
			// A quarter turn clockwise.
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			currentBmp = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
		} else if (title.equals("EFFECTS")) {
			ColorMatrix grey = new ColorMatrix();
			grey.setSaturation(0);
			currentBmp = filtered(src, grey);
		} else if (title.equals("VINTAGE")) {
			// Grey first, then warmed: full red, less green, less blue.
			ColorMatrix sepia = new ColorMatrix();
			sepia.setSaturation(0);
			ColorMatrix warm = new ColorMatrix();
			warm.setScale(1f, 0.9f, 0.7f, 1f);
			sepia.postConcat(warm);
			currentBmp = filtered(src, sepia);
		} else if (title.equals("OVERLAY")) {
			// A translucent orange wash over the whole picture.
			currentBmp = src.copy(Bitmap.Config.ARGB_8888, true);
			new Canvas(currentBmp).drawColor(Color.argb(90, 255, 140, 0));
		} else if (title.equals("FRAMES")) {
			// A dark blue frame drawn inside the edges, a twentieth of the short side thick.
			currentBmp = src.copy(Bitmap.Config.ARGB_8888, true);
			float thickness = Math.max(1, Math.min(w, h) / 20);
			Paint paint = new Paint();
			paint.setColor(Color.rgb(20, 40, 120));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(thickness);
			new Canvas(currentBmp).drawRect(thickness / 2, thickness / 2,
					w - thickness / 2, h - thickness / 2, paint);
		} else if (title.equals("BORDER")) {
			// A white border added around, so the picture grows by it on each side.
			int border = Math.max(1, Math.min(w, h) / 20);
			currentBmp = Bitmap.createBitmap(w + 2 * border, h + 2 * border, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(currentBmp);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(src, border, border, null);
		} else if (title.equals("RESET")) {
			currentBmp = decodedBmp;
		}
		imageView.setImageBitmap(currentBmp);
	}

	private Bitmap filtered(Bitmap src, ColorMatrix colorMatrix) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/**
	 * Writes the current picture as a JPEG and finishes with result code 9 and the file's Uri.
	 * If it cannot be written the step ends with RESULT_CANCELED.
	 */
	private void saveAndReturn() {
		File folder = new File(Environment.getExternalStorageDirectory() + "/Mirror Editor/Mirror Editor Pictures/");
		folder.mkdirs();
		File file = new File(folder, "remake_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			currentBmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent result = new Intent();
		result.setData(Uri.fromFile(file));
		setResult(9, result);
		finish();
	}
}
