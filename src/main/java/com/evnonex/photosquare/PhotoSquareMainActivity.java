/*
 * Home screen whose mirror and square buttons pick one image, check that it can be opened, and
 * send it to the ImageRemake editor, while the shape and collage buttons open their screens
 * directly. The flow is onClick, then Image_gallery (asking for storage permission first if
 * needed), then the picker, then onActivityResult, then onImagesChosen, then verifyImagePath, then
 * StartImageRemaker. The editor's result comes back to onActivityResult and is routed by buttonId.
 * buttonId and dialog are shared across these callbacks, so buttonId must be set before the pick
 * starts. Two interstitials are loaded up front and reload themselves after each close.
 */
package com.evnonex.photosquare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.evnonex.imageremaker.ImageRemake;
import com.evnonex.instapicframe.FrameMainActivity;
import com.evnonex.instapicframe.PhotoSquareSizeActivity;
import com.evnonex.instapicframe.SecondMirrorActivity;
import com.evnonex.instapicframe.ShapeMainActivity;
import com.evnonex.instapicframe.Utils;
import com.photo.sharekit.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

public class PhotoSquareMainActivity extends Activity implements View.OnClickListener, ImagePickerCallback {
    /**
     * Tap guard shared by the mirror and square buttons: set on a tap and cleared by a runnable
     * posted 1000 ms later, so a second tap within a second returns early.
     */
    boolean isClicked = false;
    /**
     * Holds the id of the button that started the current pick; onActivityResult sends the square
     * id to PhotoSquareSizeActivity and any other value to SecondMirrorActivity.
     */
    int buttonId;
    private Button size, shape, collage, mirror;
    private Context context;
    /**
     * Edited image URI returned by ImageRemake, as read from the result intent.
     */
    private Uri finalImageUri;
    private ImageView imageview;
    private ImagePicker imagePicker;
    private LinearLayout adView;
    /**
     * topMarginImgView is height / 40 in integer pixels; for example, a 1920-pixel-tall display
     * gives 48 px of top padding on the banner image.
     */
    private int topMargin, topMarginImgView;
    private InterstitialAd interstitialAd;
    ProgressDialog dialog;
    private AdChoicesView adChoicesView;
    /**
     * width is the display width in pixels and is sent to the editor as "picresolution".
     */
    int width, height, currentApiVersion;
    a_2 admobAdsObject = null;
    private LinearLayout admobAdsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.photo_square_main_activity);
        getApplicationContext();
        currentApiVersion = android.os.Build.VERSION.SDK_INT;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        // Integer division drops remainders, so a height of 1000 gives 125 and 25.
        topMargin = height / 8;
        topMarginImgView = height / 40;

        size = (Button) findViewById(R.id.sqaure_buttton);

        shape = (Button) findViewById(R.id.shape_button);
        collage = (Button) findViewById(R.id.collage_button);
        imageview = (ImageView) findViewById(R.id.bannerImg);
        imageview.setPadding(0, topMarginImgView, 0, 0);
        mirror = (Button) findViewById(R.id.mirror_button);

        size.setOnClickListener(this);
        shape.setOnClickListener(this);
        collage.setOnClickListener(this);
        mirror.setOnClickListener(this);
        context = this;
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The first interstitial is shown from onBackPressed.
        interstitialAd = new InterstitialAd(this); // admob interstitial ad
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_1");
        // Reloading in onAdClosed lets the next isLoaded() check find a fresh ad, because a shown
        // interstitial cannot be shown again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial1();
            }
        });
        requestNewInterstitial1();

        // The second interstitial is shown right after the editor is launched in
        // StartImageRemaker.
        interstitialAd2 = new InterstitialAd(this); // admob interstitial ad
        interstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_2");
        interstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial2();
            }
        });

        requestNewInterstitial2();
        // The picker reports back through onImagesChosen or onError on this activity; metadata and
        // thumbnail generation are turned off because only the original path is read.
        imagePicker = new ImagePicker(this);
        imagePicker.shouldGenerateMetadata(false);
        imagePicker.shouldGenerateThumbnails(false);
        imagePicker.setImagePickerCallback(this);

        displayNativeAd();
    }

    /**
     * Hands the nativeAd container and the unit id to a_2, then calls a() on it.
     */
    private void displayNativeAd() {
        admobAdsContainer = (LinearLayout) findViewById(R.id.nativeAd);
        admobAdsObject = new a_2(context, admobAdsContainer, "YOUR_ADMOB_NATIVE_ID");
        admobAdsObject.a();
    }

    /**
     * Declared below the methods but assigned in onCreate, before any code that reads it.
     */
    private InterstitialAd interstitialAd2;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.mirror_button:
                if (isClicked) {
                    return;
                }
                isClicked = true;

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
                // Set before Image_gallery so that the value is already in place when the editor
                // result arrives much later.
                buttonId = R.id.mirror_button;
                Image_gallery();
                break;

            case R.id.sqaure_buttton:
                if (isClicked) {
                    return;
                }
                isClicked = true;

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
                buttonId = R.id.sqaure_buttton;
                Image_gallery();
                break;
            // Shape and collage have no tap guard and start their activities at once.
            case R.id.shape_button:
                intent = new Intent(this, ShapeMainActivity.class);
                startActivity(intent);
                break;

            case R.id.collage_button:
                intent = new Intent(this, FrameMainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a request tagged with a test-device id and loads it into the first interstitial;
     * called from onCreate and after each close.
     */
    private void requestNewInterstitial1() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void requestNewInterstitial2() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd2.loadAd(adRequest);
    }

    /**
     * A null path and a file whose bounds read as zero both end in the same toast. Otherwise the
     * editor is started. Every outcome goes through runOnUiThread, so the method works from
     * whichever thread the picker callback uses.
     */
    private void verifyImagePath(final String selectedImagePath) {

        if (selectedImagePath != null) {

            if (verifyImageHeightAndWidth(selectedImagePath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The decoded filesystem path itself is parsed into the Uri that the
                        // editor receives as its data.
                        StartImageRemaker(Uri.parse(selectedImagePath));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhotoSquareMainActivity.this, "Image format not supported..", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhotoSquareMainActivity.this, "Image format not supported..", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Request code 5 is what onActivityResult matches to recognise the editor's reply. The eight
     * titles and the screen width go along as extras. The interstitial is shown only if it has
     * already loaded, so the editor opens regardless.
     */
    private void StartImageRemaker(Uri uri) {
        final String[] tool_title = new String[]{"CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY", "FRAMES", "BORDER", "RESET"};
        Intent intent = new Intent(PhotoSquareMainActivity.this, ImageRemake.class);
        intent.setData(uri);
        intent.putExtra("picresolution", width);
        intent.putExtra("tool_title", tool_title);
        startActivityForResult(intent, 5);
        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
        }
    }


    /**
     * With inJustDecodeBounds set, only the image header is read and no bitmap is allocated. If
     * opening the file throws, decoding never runs, so outWidth and outHeight keep their initial 0
     * and the result is false.
     */
    private boolean verifyImageHeightAndWidth(String selctedImgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(selctedImgPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (options.outWidth == 0 || options.outHeight == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the first entry of Utils.PERMISSIONS_STORAGE is checked. If it is missing, write and
     * read access are requested, and onRequestPermissionsResult starts the pick once access is
     * granted.
     */
    protected void Image_gallery() {
        if (hasPermission(Utils.PERMISSIONS_STORAGE[0])) {
            imagePicker.pickImage();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery);
        }
    }

    /**
     * Runtime permissions exist only from API 23, so on API 22 and below this returns true and
     * relies on install-time grants.
     */
    private boolean hasPermission(String permission) {
        if (isAboveLollipop()) {
            return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private boolean isAboveLollipop() {
        // LOLLIPOP_MR1 is API 22, so this is true from API 23 upward.
        return android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Returns the result intent's data URI, or null when the intent is null or carries no data;
     * onActivityResult treats null as a failed edit.
     */
    private Uri GetImageImageRemaker(Intent data, int resultCode, int requestCode) {

        Uri mActivityCapturedImageUri = null;
        try {
            if (data != null) {
                mActivityCapturedImageUri = data.getData();
                if (mActivityCapturedImageUri == null) {
                    mActivityCapturedImageUri = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mActivityCapturedImageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A non-cancelable progress dialog covers the wait; only onImagesChosen or onError
            // dismiss it.
            showDialog();
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // Recreates the picker and its callback if the field is null, so submit always has
                // a target.
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(this);
                    imagePicker.setImagePickerCallback(this);
                }
                // submit processes the returned intent and then calls onImagesChosen or onError.
                imagePicker.submit(data);
            }
        }

        // The editor signals a finished image with the custom result code 9 on request 5. Because
        // RESULT_OK is -1, this block and the RESULT_OK block above never both run for one result.
        if (requestCode == 5 && resultCode == 9) {
            finalImageUri = GetImageImageRemaker(data, resultCode, requestCode);
            if (finalImageUri != null) {
                Intent nextScreen;
                if (buttonId == R.id.sqaure_buttton) {
                    nextScreen = new Intent(this, PhotoSquareSizeActivity.class);
                } else {
                    nextScreen = new Intent(this, SecondMirrorActivity.class);
                }
                nextScreen.setData(finalImageUri);
                startActivity(nextScreen);
            } else {
                Toast.makeText(getApplicationContext(), "Please Try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Before leaving, the folder under external storage is removed with its files and their
        // media-store rows. The first interstitial is then shown if loaded, and super finishes the
        // activity.
        String finalImg = Environment.getExternalStorageDirectory() + "/Mirror Editor/Mirror Editor Pictures/";
        try {
            File myNewFolder = new File(finalImg);
            if (myNewFolder.exists()) {
                DeleteRecursive(myNewFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Depth-first: children are handled before their parent, so each directory is already empty
     * when delete() is called on it. Each child path is also passed to deleteFromGallery after it
     * has been deleted.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
                deleteFromGallery(child.getPath());
            }

        }
        fileOrDirectory.delete();
    }

    /**
     * Looks up the media-store row whose DATA column equals the path. If a row is found, it is
     * deleted through its content URI. Otherwise the file is deleted directly and
     * ScanFile.refreshGallery is asked about the path.
     */
    private void deleteFromGallery(String path) {
        String where = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                where, selectionArgs, null);
        if (cursor.moveToFirst()) {
            final int ID_COLUMN = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            long id = cursor.getLong(ID_COLUMN);
            getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
        } else {
            File file = new File(path);
            file.delete();
            ScanFile so = new ScanFile();
            so.refreshGallery(this, path, currentApiVersion);
        }
        cursor.close();
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        try {
            final String selectedImagePath = URLDecoder.decode(images.get(0).getOriginalPath());
            dismissDialog();

            verifyImagePath(selectedImagePath);

        } catch (Exception e) {
            dismissDialog();
            Toast.makeText(this, "image format not supported", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onError(String s) {
        dismissDialog();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();

    }

    /**
     * Each call creates a new dialog and overwrites the field. setCancelable(false) keeps back
     * presses from closing it while the picker works.
     */
    private void showDialog() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("Downloading file");
        dialog.setMessage("please wait.");
        dialog.setCanceledOnTouchOutside(false);

        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Exceptions are swallowed, which covers a dialog that was never created (field still null) as
     * well as one already dismissed.
     */
    private void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the first grant result is checked, which is the write permission requested in
            // Image_gallery. A denial just returns with no message.
            case Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.pickImage();

                }
                return;
            }

        }
    }
}
