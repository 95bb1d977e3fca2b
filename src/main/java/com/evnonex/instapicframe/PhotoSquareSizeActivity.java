/*
 * Shows a picture passed in by Intent inside a frame as wide as the screen, and lets the user
 * change the frame's background colour or pattern, round the picture's corners with a seek bar,
 * and save or share the result as a JPEG. onCreate reads the screen size into wt and ht and sets
 * up the ads, then initializeUiElement decodes the picture through GetImage and places it in
 * photoSquareImage. Every edit clears savedone so that the next save writes a new file. save takes
 * the frame's drawing cache, which saveImage or saveImageFoShare compresses into a folder on
 * external storage. A native ad popup and an interstitial run alongside, and while the native ad
 * is open IsNativeAdVisible makes the editing clicks return early.
 */
package com.evnonex.instapicframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as the click listener for the toolbar buttons and the ad popup, and as the listener for the
 * corner seek bar, so all of that input arrives in onClick and the seek bar callbacks below.
 */
public class PhotoSquareSizeActivity extends Activity implements
		View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Frame that holds the picture view. Its background is what the colour and pattern choices
	 * change, and its drawing cache is what gets saved or shared.
	 */
	private RelativeLayout photoSquareImage;
	/**
	 * Panel holding the corner seek bar. The round button shows it, and the colour, pattern and
	 * save buttons hide it again.
	 */
	private LinearLayout roundCorner;
	private RelativeLayout parent_layout;
	private ImageView size_color_btn, size_save_btn, size_share_btn,
			size_pattern_btn, size_round_btn;
	/**
	 * Screen width and height in pixels, read in onCreate. wt is also used as the frame's height,
	 * which makes the frame square.
	 */
	private int wt, ht;
	private String imagePath;
	Display display;
	private Uri imageUri;
	private View photoView;
	private SeekBar mSeekBar;
	private int currentapiVersion;
	private DisplayMetrics displaymetrics;
	Context context;
	/**
	 * Path of the most recent file written by saveImage or saveImageFoShare. Each call overwrites
	 * it with a new random name.
	 */
	private String tempimagepath = null;
	/**
	 * Folder under the external storage root that receives both saved and shared files. It is also
	 * passed to the share screen as the "foldername" extra.
	 */
	private String DefaultFolderName = "Mirror Editor";;
	/**
	 * Decoded input picture. Each corner rounding starts from this bitmap rather than from the
	 * last rounded one, so changing the radius replaces the earlier rounding instead of adding to
	 * it. It is recycled in onDestroy.
	 */
	private Bitmap originalBmp = null;
	/**
	 * Holds the latest seek bar progress, 0 to 10. It is only read when the finger lifts.
	 */
	private int mValue = 1; // for Radius Change
	/**
	 * Set to true after a successful save so that pressing save again writes nothing. Colour,
	 * pattern and corner edits set it back to false.
	 */
	boolean savedone = false;
	/**
	 * True while the native ad container is open. onClick and the pattern buttons return early
	 * while it is set.
	 */
	private boolean IsNativeAdVisible = false;

	private Animation animation;
	private LinearLayout requestPopup, layoutContainer;
	private ImageView popUpImageView;
	private UnifiedNativeAd adviewNative;
	/**
	 * Becomes true once a native ad has loaded. The popup button builds an ad view only when this
	 * is true.
	 */
	private boolean isNativeInstall;
	/**
	 * Blocks a second share tap within one second.
	 */
	private Boolean isClicked = false;

	private InterstitialAd interstitialAd1;

	/**
	 * Request code for the share screen. onActivityResult shows the interstitial only when this
	 * code comes back.
	 */
	private static final int REQUEST_SHARE = 391;

	/**
	 * Method is used to get Image from Intent and return Path and create bitmap
	 */
	private void GetImage() {

		try {
			// If the Intent carries no data, getPath throws a NullPointerException. The generic
			// catch below then shows a toast and finishes the activity.
			imageUri = getIntent().getData();
			imagePath = imageUri.getPath().toString();
			if (imagePath != null) {
				// Decodes the whole file at full size. An OutOfMemoryError here is caught by the
				// first catch below.
				originalBmp = BitmapFactory.decodeFile(imagePath);
				// The file is deleted after decoding, so from here on the bitmap in memory is the
				// only copy of the picture this screen works with.
				File temp = new File(imageUri.getPath());
				if (temp.exists()) {
					temp.delete();
				}
				// Above API 18, scanFile is called with its delete flag. Once the scanner reports
				// a content URI, that media store entry is removed, so galleries stop listing the
				// deleted file.
				if (currentapiVersion > 18)
					scanFile(imageUri.getPath(), true);
				// At API 18 or lower, a media-mounted broadcast for the storage root is sent and
				// the path is scanned. Above 18, a scan-file broadcast for the path is sent
				// instead, after the scanFile call above.
				if (currentapiVersion <= 18) {
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment.getExternalStorageDirectory())));
					scanFile(imageUri.getPath(), true);
				} else {
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(Uri.fromFile(new File(imageUri
							.getPath().toString())));
					sendBroadcast(mediaScanIntent);
				}

				if (originalBmp == null) {
					Toast.makeText(getApplicationContext(),
							"unsupported image file", Toast.LENGTH_SHORT)
							.show();
					// finish does not stop this method; it returns normally, and
					// initializeUiElement checks originalBmp again before using it.
					finish();
				}
			}
		} catch (OutOfMemoryError ome) {
			Toast.makeText(getApplicationContext(),
					"Insufficient memory, please free some memory space",
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"unsupported image file", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Returns the corner radius for the given seek bar progress
	 */
	private String getCornerRadius(int progress) {
		// Maps progress 0 to 10 onto ten times its value, returned as a string. For example, 3
		// becomes "30", which onStopTrackingTouch parses to a 30-pixel radius. Any value outside 0
		// to 10 keeps the default "0".
		String radius = "0"; // 0.0f
		if (progress == 0) {
			radius = "0"; // 0.0f
		}
		// This starts a new if chain, so progress 0 matches nothing below and keeps the "0" set
		// above.
		if (progress == 1) {
			radius = "10";
		} else if (progress == 2) {
			radius = "20";
		} else if (progress == 3) {
			radius = "30";
		} else if (progress == 4) {
			radius = "40";
		} else if (progress == 5) {
			radius = "50";
		} else if (progress == 6) {
			radius = "60";
		} else if (progress == 7) {
			radius = "70";
		} else if (progress == 8) {
			radius = "80";
		} else if (progress == 9) {
			radius = "90";
		} else if (progress == 10) {
			radius = "100";
		}
		return radius;
	}

	/**
	 * Finds the views, registers the button listeners, loads the picture and sizes the frame. It
	 * must run after onCreate has set wt and ht, because the layout sizes below are computed from
	 * them.
	 */
	private void initializeUiElement() {
		roundCorner = (LinearLayout) findViewById(R.id.size_round_layout);
		parent_layout = (RelativeLayout) findViewById(R.id.size_parent_rel);
		photoSquareImage = (RelativeLayout) findViewById(R.id.imgview_size);
		size_color_btn = (ImageView) findViewById(R.id.size_color_btn);
		size_pattern_btn = (ImageView) findViewById(R.id.size_pattern_btn);
		size_round_btn = (ImageView) findViewById(R.id.size_round_btn);
		size_save_btn = (ImageView) findViewById(R.id.size_save_btn);
		size_share_btn = (ImageView) findViewById(R.id.size_share_btn);

		size_color_btn.setOnClickListener(this);
		size_pattern_btn.setOnClickListener(this);
		size_round_btn.setOnClickListener(this);
		size_save_btn.setOnClickListener(this);
		size_share_btn.setOnClickListener(this);

		// GetImage may already have called finish, but execution still continues here. The null
		// check below keeps a view from being built for a picture that failed to decode.
		GetImage();

		/*
		 * Modifying the layout params for Image Layout: square, screen width high
		 */

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoSquareImage
				.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// A width that matches the parent and a height equal to the screen width make the frame
		// square when the parent spans the screen. For example, on a 1080 by 1920 screen the frame
		// is 1080 pixels high and bottomMargin is 1920 / 8.4, about 228.
		layoutParams.height = wt;
		layoutParams.bottomMargin = (int) (ht / 8.4f);
		photoSquareImage.setLayoutParams(layoutParams);
		if (originalBmp == null) {
			Toast.makeText(getApplicationContext(),
					"unsupported image file", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// The SandboxView built from the decoded bitmap becomes the frame's only child until
			// roundCornerImage replaces it.
			SandboxView sand = new SandboxView(getApplicationContext(),
					originalBmp);
			photoSquareImage.addView(sand);
		}
	}

	private void refreshAdPopUp() {
		// Does nothing without a connected network. Otherwise it requests one native ad, and its
		// load callback fills the popup icon and starts the popup's pulsing animation.
		if (isConnectedToInternet()) {
			AdLoader.Builder builder = new AdLoader.Builder(context,
					"ca-app-pub-0000000000000000/1111111111");
			builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				@Override
				public void onUnifiedNativeAdLoaded(
						UnifiedNativeAd unifiedNativeAd) {
					isNativeInstall = true;
					Bitmap btmpIcon = null;
					try {
						// Uses the ad's own icon when it has a drawable, and the ic_action_ads
						// resource when the ad has no icon. A failed BitmapDrawable cast reaches
						// the catch and gets the same fallback. If an icon exists but its drawable
						// is null, btmpIcon stays null and the image view is cleared.
						if (unifiedNativeAd.getIcon() != null) {
							if (unifiedNativeAd.getIcon().getDrawable() != null) {
								btmpIcon = ((BitmapDrawable) unifiedNativeAd
										.getIcon().getDrawable()).getBitmap();
							}
						} else {
							btmpIcon = BitmapFactory.decodeResource(
									getResources(), R.drawable.ic_action_ads);
						}
					} catch (Exception e) {
						btmpIcon = BitmapFactory.decodeResource(
								getResources(), R.drawable.ic_action_ads);
					}
					popUpImageView.setImageBitmap(btmpIcon);
					// Kept so that a later tap on the popup can bind this ad into an inflated ad
					// view.
					adviewNative = unifiedNativeAd;
					requestPopup.setVisibility(View.VISIBLE);
					requestPopup.setEnabled(true);
					requestPopup.startAnimation(animation);
				}
			});
			// Any video in the ad starts muted.
			VideoOptions videoOptions = new VideoOptions.Builder()
					.setStartMuted(true).build();
			NativeAdOptions adOptions = new NativeAdOptions.Builder()
					.setVideoOptions(videoOptions).build();
			builder.withNativeAdOptions(adOptions);
			AdLoader adLoader = builder.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// A failed load starts a new request at once. Retries continue while
					// isConnectedToInternet reports a connection.
					refreshAdPopUp();
				}
			}).build();
			adLoader.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Loads the next interstitial. It is called from onCreate and from onAdClosed, so a fresh ad
	 * is requested after each one is dismissed.
	 */
	private void requestNewInterstitial1() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();
		interstitialAd1.loadAd(adRequest);
	}

	/**
	 * Draws the bitmap with rounded corners of the given radius and shows it
	 */
	private void roundCornerImage(Bitmap bitmapimg, float pixels) {
		// The output bitmap is the same size as the input and uses ARGB_8888, so the cut-away
		// corners can be fully transparent.
		int h = bitmapimg.getHeight();
		int w = bitmapimg.getWidth();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawARGB(0, 0, 0, 0);
		final int color = Color.BLACK;
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		final Rect rect = new Rect(0, 0, w, h);
		final RectF rectF = new RectF(rect);

		// The black rounded rectangle acts as a mask. With SRC_IN, the bitmap drawn next keeps
		// only the pixels where the mask was drawn, so the corners stay transparent and the
		// frame's background shows through. The radius is in the bitmap's own pixels.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmapimg, rect, rect, paint);
		// The rounded copy replaces whatever view the frame held, while originalBmp stays
		// unchanged for the next radius.
		SandboxView sand = new SandboxView(getApplicationContext(), output);
		photoSquareImage.removeAllViews();
		photoSquareImage.addView(sand);
		savedone = false;
	}

	/**
	 * Method is used to get Bitmap from View for Save and Share Both
	 */
	private Bitmap save() {
		// Destroying the previous cache makes getDrawingCache rebuild it from what the frame shows
		// now, including the latest background and corners.
		if (photoView != null) {
			photoView.destroyDrawingCache();
		}
		// This finds the same frame view as photoSquareImage. The returned bitmap belongs to the
		// view's cache, and the next call to save destroys it, so both callers compress it
		// straight away.
		photoView = parent_layout.findViewById(R.id.imgview_size);
		photoView.setDrawingCacheEnabled(true);

		return photoView.getDrawingCache();
	}

	/**
	 * Method is used to Saved Bitmap into SD card
	 * 
	 * @param mBitmap
	 */
	private void saveImage(int QUALITY, Bitmap mBitmap) {
		// Without an edit since the last successful save, a second press only shows a toast.
		if (!savedone) {
			String path = Environment.getExternalStorageDirectory()
					+ File.separator + this.DefaultFolderName + File.separator;

			// Create the folder.
			File folder = new File(path);
			// If the folder cannot be created, opening the stream below throws, and the catch
			// deletes the file and reports "Save Failed".
			folder.mkdirs();

			// Save the file
			FileOutputStream fos = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 5;

				// A random UUID name means every save creates a new file rather than overwriting
				// an earlier one.
				tempimagepath = path + (UUID.randomUUID().toString()) + ".jpg";
				File yourFile = new File(tempimagepath);
				fos = new FileOutputStream(yourFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {

					// QUALITY is the JPEG quality from 0 to 100; both callers pass 100. A null
					// bitmap throws a NullPointerException here, which the catch below handles.
					mBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
					bos.flush();

				} finally {
					// Closing the buffered stream also closes fos beneath it, including when
					// compress or flush throws.
					bos.close();
				}
				// The scan makes the new file visible in media listings. Its callback does
				// nothing.
				MediaScannerConnection.scanFile(this, new String[] { yourFile
						.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {

							@Override
							public void onScanCompleted(String path, Uri uri) {

							}
						});
				Toast.makeText(getApplicationContext(), "Save Success",
						Toast.LENGTH_SHORT).show();
				// savedone is set only after writing and scanning succeed, so a failed save can be
				// retried.
				savedone = true;
			} catch (IOException | NullPointerException e) {
				// Removes the empty or partly written file left by a failed write.
				new File(tempimagepath).delete();
				Toast.makeText(getApplicationContext(), "Save Failed",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Image already saved in SD card", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Method is used to save image into sd card for sharing
	 * 
	 * @param mBitmap
	 * @return path of the saved file
	 */
	private String saveImageFoShare(String foldername, int QUALITY,
			Bitmap mBitmap) {

		// Writes to the same folder layout as saveImage but ignores savedone, so every share
		// creates a fresh file.
		String path = Environment.getExternalStorageDirectory()
				+ File.separator + foldername + File.separator;

		File folder = new File(path);
		folder.mkdirs();

		FileOutputStream fos = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;

			tempimagepath = path + (UUID.randomUUID().toString()) + ".jpg";
			File yourFile = new File(tempimagepath);
			// Because the name is a fresh UUID, the file normally does not exist yet. Either
			// branch leaves an empty file at the path before it is opened for writing.
			if (!yourFile.exists()) {
				try {
					yourFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				yourFile.delete();
				try {
					yourFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			fos = new FileOutputStream(yourFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
				mBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
				bos.flush();

			} finally {
				bos.close();
			}
			MediaScannerConnection
					.scanFile(this, new String[] { yourFile.toString() }, null,
							new MediaScannerConnection.OnScanCompletedListener() {

								@Override
								public void onScanCompleted(String path, Uri uri) {
								}
							});
		} catch (IOException | NullPointerException e) {
			// A file cut short is removed, so the caller finds no file and shares nothing.
			new File(tempimagepath).delete();
		}
		// The path is returned even after a failure, so callers must check that the file exists
		// before using it.
		return tempimagepath;
	}

	/**
	 * Scans the path and, when isdelete is true and the scanner returns a URI, deletes that media
	 * store entry. Any exception is only printed.
	 */
	private void scanFile(String path, final boolean isdelete) {
		try {
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { path }, null,
					new MediaScannerConnection.OnScanCompletedListener() {

						@Override
						public void onScanCompleted(String path, Uri uri) {
							if (isdelete && uri != null) {
								PhotoSquareSizeActivity.this
										.getApplicationContext()
										.getContentResolver()
										.delete(uri, null, null);
							}
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method is used for Sharing Bitmap to other application like facebook
	 * 
	 * @param bitmapimg
	 */
	private void shareimage_sharekit(Bitmap bitmapimg) {
		// Always writes at quality 100 into DefaultFolderName, the same folder that save uses.
		String filepath = saveImageFoShare(DefaultFolderName, 100, bitmapimg);
		File img = new File(filepath);
		Uri imguri = null;
		// A missing file means saveImageFoShare failed and deleted it, so nothing is shared.
		if (img.exists()) {
			imguri = Uri.fromFile(img);
		} else {
			Toast.makeText(getApplicationContext(), "Save Failed",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The share screen receives the file URI, the folder name and an ad unit id. Its result
		// returns to onActivityResult under REQUEST_SHARE.
		Intent launchintent = new Intent(this, Photoshare.class);
		launchintent.setData(imguri);
		launchintent.putExtra("foldername", DefaultFolderName);
		launchintent.putExtra("AdmobAdId","ca-app-pub-0000000000000000/1111111111");
		startActivityForResult(launchintent, REQUEST_SHARE);
		// System.gc is only a request to the runtime; it need not collect anything.
		System.gc();
	}

	/**
	 * Launch Dialog and display available Patterns for Image background
	 */
	@SuppressWarnings("deprecation")
	protected void Lunchpatterns() {
		// A pattern picked here changes the picture, so the next save writes it again.
		savedone = false;
		// Builds a dialog with 33 pattern buttons, p1 through p33. Each one sets the matching
		// pettern drawable as the frame background and closes the dialog, unless the native ad is
		// open.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.patternlayout);

		ImageView imageButton = (ImageView) dialog.findViewById(R.id.p1_but);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern1);
				dialog.dismiss();
			}
		});

		ImageView imageButton1 = (ImageView) dialog.findViewById(R.id.p2_but);
		imageButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern2);
				dialog.dismiss();
			}
		});

		ImageView imageButton2 = (ImageView) dialog.findViewById(R.id.p3_but);
		imageButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern3);
				dialog.dismiss();
			}
		});

		ImageView imageButton3 = (ImageView) dialog.findViewById(R.id.p4_but);
		imageButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern4);
				dialog.dismiss();
			}
		});

		ImageView imageButton4 = (ImageView) dialog.findViewById(R.id.p5_but);
		imageButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern5);
				dialog.dismiss();
			}
		});

		ImageView imageButton5 = (ImageView) dialog.findViewById(R.id.p6_but);
		imageButton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern6);
				dialog.dismiss();
			}
		});

		ImageView imageButton6 = (ImageView) dialog.findViewById(R.id.p7_but);
		imageButton6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern7);
				dialog.dismiss();
			}
		});

		ImageView imageButton7 = (ImageView) dialog.findViewById(R.id.p8_but);
		imageButton7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern8);
				dialog.dismiss();
			}
		});

		ImageView imageButton8 = (ImageView) dialog.findViewById(R.id.p9_but);
		imageButton8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern9);
				dialog.dismiss();
			}
		});

		ImageView imageButton9 = (ImageView) dialog.findViewById(R.id.p10_but);
		imageButton9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern10);
				dialog.dismiss();
			}
		});

		ImageView imageButton10 = (ImageView) dialog.findViewById(R.id.p11_but);
		imageButton10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern11);
				dialog.dismiss();
			}
		});

		ImageView imageButton11 = (ImageView) dialog.findViewById(R.id.p12_but);
		imageButton11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern12);
				dialog.dismiss();
			}
		});

		ImageView imageButton12 = (ImageView) dialog.findViewById(R.id.p13_but);
		imageButton12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern13);
				dialog.dismiss();
			}
		});

		ImageView imageButton13 = (ImageView) dialog.findViewById(R.id.p14_but);
		imageButton13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern14);
				dialog.dismiss();
			}
		});

		ImageView imageButton14 = (ImageView) dialog.findViewById(R.id.p15_but);
		imageButton14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern15);
				dialog.dismiss();
			}
		});

		ImageView imageButton15 = (ImageView) dialog.findViewById(R.id.p16_but);
		imageButton15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern16);
				dialog.dismiss();
			}
		});

		ImageView imageButton16 = (ImageView) dialog.findViewById(R.id.p17_but);
		imageButton16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern17);
				dialog.dismiss();
			}
		});

		ImageView imageButton17 = (ImageView) dialog.findViewById(R.id.p18_but);
		imageButton17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern18);
				dialog.dismiss();
			}
		});

		ImageView imageButton18 = (ImageView) dialog.findViewById(R.id.p19_but);
		imageButton18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern19);
				dialog.dismiss();
			}
		});
		ImageView imageButton19 = (ImageView) dialog.findViewById(R.id.p20_but);
		imageButton19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern20);
				dialog.dismiss();
			}
		});
		ImageView imageButton20 = (ImageView) dialog.findViewById(R.id.p21_but);
		imageButton20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern21);
				dialog.dismiss();
			}
		});
		ImageView imageButton21 = (ImageView) dialog.findViewById(R.id.p22_but);
		imageButton21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern22);
				dialog.dismiss();
			}
		});
		ImageView imageButton22 = (ImageView) dialog.findViewById(R.id.p23_but);
		imageButton22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern23);
				dialog.dismiss();
			}
		});
		ImageView imageButton23 = (ImageView) dialog.findViewById(R.id.p24_but);
		imageButton23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern24);
				dialog.dismiss();
			}
		});
		ImageView imageButton24 = (ImageView) dialog.findViewById(R.id.p25_but);
		imageButton24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern25);
				dialog.dismiss();
			}
		});
		ImageView imageButton25 = (ImageView) dialog.findViewById(R.id.p26_but);
		imageButton25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern26);
				dialog.dismiss();
			}
		});
		ImageView imageButton26 = (ImageView) dialog.findViewById(R.id.p27_but);
		imageButton26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern27);
				dialog.dismiss();
			}
		});
		ImageView imageButton27 = (ImageView) dialog.findViewById(R.id.p28_but);
		imageButton27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern28);
				dialog.dismiss();
			}
		});
		ImageView imageButton28 = (ImageView) dialog.findViewById(R.id.p29_but);
		imageButton28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern29);
				dialog.dismiss();
			}
		});
		ImageView imageButton29 = (ImageView) dialog.findViewById(R.id.p30_but);
		imageButton29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern30);
				dialog.dismiss();
			}
		});
		ImageView imageButton30 = (ImageView) dialog.findViewById(R.id.p31_but);
		imageButton30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern31);
				dialog.dismiss();
			}
		});
		ImageView imageButton31 = (ImageView) dialog.findViewById(R.id.p32_but);
		imageButton31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern32);
				dialog.dismiss();
			}
		});
		ImageView imageButton32 = (ImageView) dialog.findViewById(R.id.p33_but);
		imageButton32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {
					return;
				}
				photoSquareImage.refreshDrawableState();
				photoSquareImage.setBackgroundResource(R.drawable.pettern33);
				dialog.dismiss();
			}
		});


		dialog.show();

		// The window size is applied after show. Height is always three quarters of the screen
		// height, and the width narrows by screen width band. For example, wt 720 and ht 1280 give
		// a 600 by 960 dialog, while the exact 480 by 752 case gives 300 by 564. The first else-if
		// test amounts to wt at most 320, and widths of 240 or less fall in that band.
		if (wt == 480 && ht == 752) {
			dialog.getWindow().setLayout(wt - 180, ht * 3 / 4);
		} else if (wt <= 240 | (wt > 240 && wt <= 320)) {
			dialog.getWindow().setLayout(wt - 10, ht * 3 / 4);
		} else if (wt > 320 && wt <= 480) {
			dialog.getWindow().setLayout(wt - 40, ht * 3 / 4);
		} else if ((wt > 480 && wt <= 720)) {
			dialog.getWindow().setLayout(wt - 120, ht * 3 / 4);
		} else if (wt > 720) {
			dialog.getWindow().setLayout(wt - 130, ht * 3 / 4);
		}

	}

	/**
	 * Color picker dialog for Color Selection
	 */
	protected void colorpicker() {
		AmbilWarnaDialog colorpicker;
		// Opaque green, 0xFF00FF00, is the colour the picker starts on.
		int defaultcolor = 0xFF00FF00;
		colorpicker = new AmbilWarnaDialog(PhotoSquareSizeActivity.this,
				defaultcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog pickerDialog, int color) {
						// Apply the selected color as background
						photoSquareImage.setBackgroundColor(color);
						// A colour change alters the saved output, so the next save writes again.
						// The transparent rounded corners show this colour. Cancel changes
						// nothing.
						savedone = false;
					}

					@Override
					public void onCancel(AmbilWarnaDialog pickerDialog) {

					}
				});
		colorpicker.show();
	}

	/**
	 * Queries the media store DATA column for the URI and returns the first row's value. A query
	 * with no rows leaves the cursor before the first row, and getString then throws.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}


	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the service is
	 * missing, the list is null, no network is connected or any exception is thrown.
	 */
	public boolean isConnectedToInternet() {
		try {
			ConnectivityManager connection = null;
			if ((getSystemService(Context.CONNECTIVITY_SERVICE)) != null) {
				connection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			if ((connection != null)) {
				NetworkInfo[] mob = connection.getAllNetworkInfo();
				if (mob != null) {
					for (int i = 0; i < mob.length; i++) {
						if (mob[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;// means you are connected to internet
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
		}
		return false;// you are not connected to internet
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After returning from the share screen, shows the interstitial only if one has finished
		// loading; otherwise nothing is shown.
		if (requestCode == REQUEST_SHARE) {
			if (interstitialAd1.isLoaded()) {
				interstitialAd1.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While the native ad is open, back closes it, enables the seek bar again and requests a
		// new popup ad instead of leaving the screen. These are the same steps as the ad's close
		// button.
		if (layoutContainer.getVisibility() == View.VISIBLE) {
			refreshAdPopUp();
			layoutContainer.removeAllViews();
			layoutContainer.setVisibility(View.GONE);
			IsNativeAdVisible = false;
			mSeekBar.setEnabled(true);
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// While the native ad is open, every button is ignored, including the popup itself.
		if (IsNativeAdVisible) {
			return;
		}
		if (v.getId() == R.id.size_color_btn) {
			roundCorner.setVisibility(View.GONE);
			colorpicker();
		} else if (v.getId() == R.id.size_pattern_btn) {
			roundCorner.setVisibility(View.GONE);
			Lunchpatterns();
		} else if (v.getId() == R.id.size_save_btn) {

			roundCorner.setVisibility(View.GONE);
			// save runs first and builds the cache bitmap that saveImage then compresses.
			saveImage(100, save());
		} else if (v.getId() == R.id.size_share_btn) {
			if (isClicked) return;
			// The flag is cleared by a runnable posted on the button 1000 ms later, so a second
			// tap within one second starts no second share.
			isClicked = true;
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					isClicked = false;
				}
			}, 1000);
			shareimage_sharekit(save());
		} else if (v.getId() == R.id.size_round_btn) {
			// Only shows the seek bar. Corners are redrawn when the finger lifts, in
			// onStopTrackingTouch.
			roundCorner.setVisibility(View.VISIBLE);

		} else if (v.getId() == R.id.popupButton) {
			// Opens the ad. It disables the seek bar, stops the pulse, hides the popup and shows
			// the container. An ad view is inflated only when a native ad has loaded; otherwise
			// the container opens empty and back closes it.
			mSeekBar.setEnabled(false);
			requestPopup.clearAnimation();
			animation.cancel();
			animation.reset();
			requestPopup.setVisibility(View.INVISIBLE);
			requestPopup.setEnabled(false);
			layoutContainer.setVisibility(View.VISIBLE);
			IsNativeAdVisible = true;
			// The visibility test is always true here because it was just set, so only
			// isNativeInstall decides whether an ad view is built.
			if (layoutContainer.getVisibility() == View.VISIBLE && isNativeInstall) {
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
				populateUnifiedNativeAdView(adviewNative, adView);
				layoutContainer.removeAllViews();
				layoutContainer.addView(adView);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.firstactivity);
		display = getWindowManager().getDefaultDisplay();
		context = this;

		// The interstitial is created and its listener set before the first load, so closing any
		// shown ad triggers the next request.
		this.interstitialAd1 = new InterstitialAd(this);
		interstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		interstitialAd1.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial1();
			}

		});
		requestNewInterstitial1();

		currentapiVersion = Build.VERSION.SDK_INT;

		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// wt and ht must be set before initializeUiElement, which sizes the frame from them.
		ht = displaymetrics.heightPixels;
		wt = displaymetrics.widthPixels;
		initializeUiElement();
		mSeekBar = (SeekBar) findViewById(R.id.size_round_bar);
		mSeekBar.setOnSeekBarChangeListener(this);
		// The listener is registered first, so this call stores 1 in mValue through
		// onProgressChanged. setMax(10) then limits the range to the eleven values getCornerRadius
		// knows.
		mSeekBar.setProgress(1);
		mSeekBar.setMax(10);
		
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~3333333333");
		// The popup views and the animation must be found before refreshAdPopUp runs, because its
		// load callback uses popUpImageView, requestPopup and animation.
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The popup icon is a square one ninth of the screen width, for example 120 pixels on a
		// 1080-wide screen.
		params.width = wt / 9;
		params.height = wt / 9;
		popUpImageView.setLayoutParams(params);
		layoutContainer.setVisibility(View.INVISIBLE);
		requestPopup.setOnClickListener(this);
		// The pulse repeats until the popup branch of onClick cancels it.
		animation.setRepeatCount(Animation.INFINITE);
		refreshAdPopUp();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Frees the decoded picture's pixels when the screen is destroyed. The null and isRecycled
		// checks keep a second recycle from being attempted.
		if (originalBmp != null && !originalBmp.isRecycled()) {
			originalBmp.recycle();
			originalBmp = null;
			System.gc();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only records the value. Rounding waits for onStopTrackingTouch, so a drag redraws the
		// picture once rather than at every step.
		mValue  = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// For example, progress 4 becomes "40" and then 40f, which rounds the corners of a copy of
		// originalBmp with a 40-pixel radius.
		roundCornerImage(originalBmp, Float.parseFloat(getCornerRadius(mValue)));
	}

	/**
	 * Binds the loaded ad's headline, body, call to action, icon and media into the inflated view.
	 * It also wires the close button so that it resets the same state as onBackPressed.
	 */
	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vc = nativeAd.getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});
		int ht = this.context.getResources().getDisplayMetrics().heightPixels;
		MediaView mv = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		ViewGroup.LayoutParams mvParams = mv.getLayoutParams();
		// The media view is one third of the screen height, for example 640 pixels when the screen
		// is 1920 pixels high.
		mvParams.height = (int) (ht / 3.0f);
		mv.setLayoutParams(mvParams);
		adView.setMediaView(mv);
		adView.setHeadlineView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_app_icon));
		// Closing hides the container, clears IsNativeAdVisible, enables the seek bar again and
		// asks for the next popup ad.
		adView.findViewById(com.photo.sharekit.R.id.close_ad_popup)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						layoutContainer.removeAllViews();
						layoutContainer.setVisibility(View.GONE);
						IsNativeAdVisible = false;
						mSeekBar.setEnabled(true);
						refreshAdPopUp();
					}
				});
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		// Hides the icon view when the ad has no icon, and shows the ad's icon drawable when it
		// has one.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView())
					.setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		// Called after every asset view has been assigned, so the ad is attached to a view whose
		// asset views are already in place.
		adView.setNativeAd(nativeAd);
	}

}
