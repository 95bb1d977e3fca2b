package com.evnonex.instapicframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows the collage frame chosen by the "frameValue" extra (1..12) in a square area. Each slot is
 * filled through the picker and ImageRemake; the area's background colour can be changed, and the
 * whole area saved or shared once every slot holds a photo.
 */
@SuppressLint("NewApi")
public class FrameSecondActivity extends Activity implements ImagePickerCallback {

	/**
	 * Layout of each frame, frame 1 first.
	 */
	private static final int[] FRAME_LAYOUTS = { R.layout.frame_one, R.layout.frame_two,
			R.layout.frame_three, R.layout.frame_four, R.layout.frame_five, R.layout.frame_six,
			R.layout.frame_seven, R.layout.frame_eight, R.layout.frame_nine, R.layout.frame_ten,
			R.layout.frame_eleven, R.layout.frame_twelve };
	private static final int[] SLOT_IDS = { R.id.frame_slot1, R.id.frame_slot2, R.id.frame_slot3,
			R.id.frame_slot4 };

	private RelativeLayout ll;
	/**
	 * Number of picture slots in the inflated frame.
	 */
	private int item;
	private ImageView save, frame_color_btn, frame_share_btn;
	private LayoutInflater vi;
	/**
	 * Slot (0..3) that the picked image goes into.
	 */
	private int currentbtn, width;
	private Context context;
	private FrameLayout[] pics = new FrameLayout[4];
	/**
	 * Which slots already hold a photo, so refilling a slot is not counted twice.
	 */
	private boolean[] filled = new boolean[4];
	/**
	 * Number of slots holding a photo; compared with item to tell whether every slot is filled.
	 */
	private int count = 0;
	private View vv;
	private String frameValue;
	private String tempimagepath = null;
	private String DefaultFolderName = "Mirror Editor";
	private Bitmap newBitmap;
	private static final int REQUEST_SHARE = 391;
	/**
	 * Set once a save succeeds; saveImage does not write again until the collage is changed.
	 */
	boolean savedone = false;
	private ProgressDialog dialog;
	private ImagePicker imagePicker;

	private void StartImageRemaker(Uri imagePath) {

		String[] toolTitle = { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE","OVERLAY","FRAMES", "BORDER","RESET" };
		Intent intent = new Intent(this, ImageRemake.class);
		intent.setData(imagePath);
		intent.putExtra("picresolution", width);
		intent.putExtra("tool_title",toolTitle);
		startActivityForResult(intent, 5);
	}

	private Bitmap GetImageImageRemaker(Intent data) {
		Bitmap finalBmp = null;
		try {
			final Uri temp = data.getData();
			if (temp != null) {
				// The Uri's stream is decoded as MediaStore.Images.Media.getBitmap would do it.
				InputStream in = getContentResolver().openInputStream(temp);
				finalBmp = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
		}
		return finalBmp;

	}

	protected void colorpicker() {
		AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(FrameSecondActivity.this, 0xFF00FF00,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						ll.setBackgroundColor(color);
						savedone = false;
						// The drawing cache is dropped so a later capture picks up the new colour.
						ll.setDrawingCacheEnabled(false);
					}

				});
		colorPicker.show();
	}

	/**
	 * Inflates the layout of frameValue into the square area and binds each of its slots to its
	 * own slot number; item becomes the number of slots the frame has.
	 */
	private void addingFramesto_layout() {
		vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vv = vi.inflate(FRAME_LAYOUTS[Integer.parseInt(frameValue) - 1], null);

		for (int i = 0; i < SLOT_IDS.length; i++) {
			pics[i] = (FrameLayout) vv.findViewById(SLOT_IDS[i]);
			if (pics[i] != null) {
				item++;
				final int slot = i;
				pics[i].setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						currentbtn = slot;
						Image_gallery();
					}
				});
			}
		}

		// The child takes ll's width and height as set in onCreate, so the frame fills the
		// square area exactly.
		ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
				ll.getLayoutParams().height));
	}

	// to select images from gallery or mediascanner

	protected void Image_gallery() {
		if ((hasPermission(Utils.PERMISSIONS_STORAGE[0]))) {
			imagePicker.pickImage();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery);
		}
	}

	// to put the edited image into the current slot, in place of what it held

	@SuppressWarnings("deprecation")
	private void addingEffectaddedImagestoframe(View v) {
		if (!filled[currentbtn]) {
			filled[currentbtn] = true;
			count++;
		}
		pics[currentbtn].setBackgroundDrawable(null);
		pics[currentbtn].removeAllViews();
		pics[currentbtn].addView(v);
		savedone = false;
	}

	// to share the collage through share kit into the social media
	private void shareimage_sharekit(Bitmap bitmap) {

		String finalfilename = "";
		Uri bmpUri = null;

		finalfilename = saveImageFoShare(DefaultFolderName, 100, bitmap);
		File file = new File(finalfilename);
		if(file.exists()){
			 bmpUri = Uri.fromFile(file);
		} else {
			Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(this,Photoshare.class);
		intent.setData(bmpUri);
		intent.putExtra("foldername", DefaultFolderName);
		startActivityForResult(intent, REQUEST_SHARE);
	}

	// to save the image in SD card for sharing

	private String saveImageFoShare(String folderName, int qualityInt, Bitmap finalBitmap) {
		try {
			writeJpeg(folderName, qualityInt, finalBitmap);
		} catch (IOException | NullPointerException e) {
			// A file cut short is removed, so the caller finds no file and shares nothing.
			new File(tempimagepath).delete();
		}
		return tempimagepath;
	}

	/**
	 * Writes the bitmap as a new JPEG in the folder under external storage; tempimagepath names
	 * the file before it is written.
	 */
	private void writeJpeg(String folderName, int qualityInt, Bitmap finalBitmap) throws IOException {
		String root = Environment.getExternalStorageDirectory().toString()
				+ File.separator + folderName + File.separator;

		File myDir = new File(root);
		myDir.mkdirs();// make directory if not exists
		String fname = UUID.randomUUID().toString() + ".jpg";
		tempimagepath = root + fname;
		File file = new File(tempimagepath);

		FileOutputStream out = new FileOutputStream(file);
		BufferedOutputStream bos = new BufferedOutputStream(out);
		try {
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, qualityInt, bos);
			bos.flush();
		} finally {
			bos.close();
		}

		MediaScannerConnection.scanFile(this,
				new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
	}

	// to save the image in SD card

	private String saveImage(int qualityInt, Bitmap finalBitmap) {

		// Once a save succeeds, later calls only show a toast until the collage is changed.
		if (!savedone) {
			try {
				writeJpeg(DefaultFolderName, qualityInt, finalBitmap);
				Toast toast = Toast.makeText(getApplicationContext(),"Save Success", Toast.LENGTH_SHORT);
				toast.show();
				savedone = true;
			} catch (IOException | NullPointerException e) {
				new File(tempimagepath).delete();
				Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast toast = Toast.makeText(getApplicationContext(),"Image already saved in SD card", Toast.LENGTH_SHORT);
			toast.show();
		}
		return tempimagepath;
	}

	// To activity result methods
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && requestCode == Picker.PICK_IMAGE_DEVICE) {
			showDialog();
			if (imagePicker == null) {
				imagePicker = new ImagePicker(this);
				imagePicker.setImagePickerCallback(this);
			}
			imagePicker.submit(data);

		}
		if (requestCode == 5) {
			// Only result code 9 from ImageRemake carries an image; any other code is ignored.
			if (resultCode == 9) {
				newBitmap = GetImageImageRemaker(data);
				if (newBitmap == null) {
					Toast.makeText(getApplicationContext(),"unsupported image file", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					SandboxView customView = new SandboxView(
							getApplicationContext(), newBitmap);
					addingEffectaddedImagestoframe(customView);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_second);

		imagePicker = new ImagePicker(FrameSecondActivity.this);
		imagePicker.shouldGenerateMetadata(false);
		imagePicker.shouldGenerateThumbnails(false);
		imagePicker.setImagePickerCallback(this);

		context = this;

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();

		ll = (RelativeLayout) findViewById(R.id.frame_screen);

		// adjust layout screen size
		{
			// The collage area is made square at the screen width. This has to happen before
			// addingFramesto_layout, which copies these LayoutParams into the inflated frame.
			LayoutParams lp = ll.getLayoutParams();
			((RelativeLayout.LayoutParams) lp).width = width;
			lp.height = width;
			ll.setLayoutParams(lp);
		}

		frameValue = getIntent().getStringExtra("frameValue");
		addingFramesto_layout();

		// saves the collage as an image in SD card
		save = (ImageView) findViewById(R.id.frame_save_btn);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (allSlotsFilled()) {
					saveImage(100, save());
				}
			}
		});

		// loads the sharekit to share the collage into the social medias
		frame_share_btn = (ImageView) findViewById(R.id.frame_share_btn);
		frame_share_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (allSlotsFilled()) {
					shareimage_sharekit(save());
					ll.setDrawingCacheEnabled(false);
				}
			}
		});

		// changes the background colour of the collage
		frame_color_btn = (ImageView) findViewById(R.id.frame_color_btn);
		frame_color_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				colorpicker();
			}
		});
	}

	/**
	 * True once every slot holds a photo; until then it says so and returns false.
	 */
	private boolean allSlotsFilled() {
		if (item != count) {
			Toast.makeText(getApplicationContext(), "Please Fill All Images", Toast.LENGTH_SHORT).show();
		}
		return item == count;
	}

	/**
	 * Turning the cache off and on again discards any earlier capture, so the returned bitmap
	 * reflects the current look of ll. The bitmap belongs to the view's drawing cache.
	 */
	private Bitmap save() {
		ll.setDrawingCacheEnabled(false);
		ll.setDrawingCacheEnabled(true);
		return ll.getDrawingCache();
	}// end of save

	// when required permission given by user...start the photo viewer
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery: {
			if (grantResults.length > 0	&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				imagePicker.pickImage();
			}
		}
		}
	}

	private boolean hasPermission(String permission) {
		if (isAboveLollipop()) {
			return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
		}
		return true;
	}

	private boolean isAboveLollipop() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	@Override
	public void onImagesChosen(List<ChosenImage> images) {
		try {
			String path = images.get(0).getOriginalPath();
			dismissDialog();
			verifyImagePath(path);
		} catch (Exception e) {
			dismissDialog();
			Toast.makeText(this, "image format not supported", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(String message) {
		dismissDialog();
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

	}

	private void verifyImagePath(final String selectedImagePath) {

		if (selectedImagePath != null && verifyImageHeightAndWidth(selectedImagePath)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					StartImageRemaker(Uri.parse(selectedImagePath));
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(FrameSecondActivity.this,"Image format not supported..", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private boolean verifyImageHeightAndWidth(String selectedImagePath) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the bounds are decoded, so no pixel memory is allocated for the check.
		o.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(selectedImagePath)) {
			BitmapFactory.decodeStream(in,null, o);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (o.outWidth == 0 || o.outHeight == 0) ? false : true;
	}

	private void showDialog() {
		dialog = new ProgressDialog(context);
		dialog.setTitle("Downloading file");
		dialog.setMessage("please wait.");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
