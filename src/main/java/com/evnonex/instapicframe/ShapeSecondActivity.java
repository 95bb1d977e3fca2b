/*
 * Lets the user fill one to four photo slots of a shape frame, tint and fade the shape, and save
 * or share the composed canvas as a JPEG. onCreate reads the shapesValue extra into mainvalues,
 * sizes the canvas ll, and addingFramesto_layout inflates the matching layout, sets item to its
 * slot count and wires each slot to record currentbtn and open the image picker. A picked image
 * travels through onImagesChosen and verifyImagePath to the ImageRemake editor (request 5), and
 * the edited bitmap comes back in onActivityResult and is placed in the slot named by currentbtn,
 * raising count when that slot was empty. Save and share capture ll's drawing cache only once
 * count equals item; color and transparency changes rebuild the shape backgrounds and clear
 * savedone. A native ad popup and an interstitial run alongside, and IsNativeAdVisible makes slot
 * and toolbar taps return at once while the popup is open.
 */
package com.evnonex.instapicframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements OnSeekBarChangeListener for the transparency bar and ImagePickerCallback for the
 * picker's results; onCreate registers this activity itself as both listeners.
 */
@SuppressLint("NewApi")
public class ShapeSecondActivity extends Activity implements
		OnSeekBarChangeListener, ImagePickerCallback {

	/**
	 * Becomes true the first time a color is applied; the transparency button will not open the
	 * panel until then, because fading works on shapebmp1, which only setBackgrndToShape creates.
	 */
	private boolean isbackgrndset = false;
	/**
	 * ll is the canvas that receives the inflated shape layout, and its drawing cache is what save
	 * and share write out.
	 */
	private RelativeLayout main, ll;
	/**
	 * Number of photo slots in the chosen layout (1, 3 or 4), set by addingFramesto_layout; it
	 * stays 0 when shapesValue is outside 37..72, and save and share proceed only when count
	 * equals it.
	 */
	private int item;
	private ImageView save, Shape_color_btn;
	private Animation animation;
	private LayoutInflater vi;
	/**
	 * currentbtn is the slot (1..4) whose tap opened the picker; it is read again when the edited
	 * image returns, so the slot tapped last decides where the image goes. height and width are
	 * the display size in pixels, read once in onCreate.
	 */
	private int currentbtn, currentapiVersion, height, width;
	private Context context;
	/**
	 * Photo slots looked up in the inflated layout; a layout with fewer than four slots leaves the
	 * higher ones unset.
	 */
	private FrameLayout pic1, pic2, pic3, pic4;
	/**
	 * Shape views whose backgrounds setBackgrndToShape replaces; they are found by id on the
	 * activity's content, so they can only be looked up after the shape layout has been added to
	 * ll.
	 */
	private FrameLayout framelayout1, framelayout2, framelayout3, framelayout4;
	/**
	 * mainvalues is the shape layout id taken from the "shapesValue" extra (37..72).
	 */
	private int mainvalues;
	/**
	 * Root view of the inflated shape layout, added to ll with ll's own size parameters.
	 */
	private View vv;
	/**
	 * Default display, stored in onCreate; the size read there comes from a local variable of the
	 * same name.
	 */
	Display display;
	/**
	 * Path of the most recent JPEG written by saveImage or saveImageFoShare; saveImage returns it
	 * again while savedone is set.
	 */
	private String tempimagepath = null;
	/**
	 * Folder under the external storage root that both save paths write into; it is also passed to
	 * the share screen.
	 */
	private String DefaultFolderName = "Mirror Editor";
	/**
	 * shapebmp1..4 are the tinted copies of the shape drawables, one per shape view, made by
	 * setBackgrndToShape; shapebmp1 is also the source each fade starts from. newBitmap is the
	 * latest bitmap returned by the editor.
	 */
	private Bitmap shapebmp1 = null, shapebmp2 = null, shapebmp3 = null,shapebmp4 = null,newBitmap;
	/**
	 * Transparency bar with range 0..255 after onCreate; it is disabled while the ad popup is
	 * open.
	 */
	private SeekBar mSeekBar;
	/**
	 * Debounce flag shared by every slot and the share button: a tap sets it and a post 1000 ms
	 * later clears it, so further taps in that window are dropped.
	 */
	private Boolean isClicked=false;
	private ImageView shape_transparancy_btn, shape_share_btn;
	/**
	 * Panel holding the seek bar; the transparency button shows it and the save, share and color
	 * buttons hide it.
	 */
	private LinearLayout transparancy_layout;
	/**
	 * Number of slots holding an image; compared with item to tell whether every slot is filled.
	 */
	private int count = 0;
	/**
	 * Every bitmap returned by the editor, including null when decoding failed; onDestroy recycles
	 * the non-null ones.
	 */
	public ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
	/**
	 * Alpha used for the next fade, 255 - progress. The setProgress(1) call in onCreate comes
	 * after the listener is set, so it already becomes 254 there.
	 */
	public int mValue = 1;
	/**
	 * Request code of the share screen; any return from it shows the interstitial if one has
	 * loaded.
	 */
	private static final int REQUEST_SHARE = 391;
	/**
	 * Uri of the last image decoded from the editor's result; onBackPressed removes that file when
	 * the activity is left.
	 */
	private Uri tempuri;
	/**
	 * Last native ad delivered to refreshAdPopUp's listener; the popup button binds it into the ad
	 * view.
	 */
	private UnifiedNativeAd adviewNative;
	private NativeContentAd adviewNativeContent;
	/**
	 * Set once a save succeeds; saveImage does not write again until the picture is changed.
	 */
	boolean savedone = false;
	/**
	 * requestPopup is the animated button that appears once a native ad loads; layoutContainer
	 * holds the ad view while the popup is open.
	 */
	private LinearLayout layoutContainer,requestPopup;
	/**
	 * Interstitial that reloads after every close and is shown on return from the share screen.
	 */
	private InterstitialAd interstitialAd1;
	/**
	 * Set once any native ad has loaded; the popup builds an ad view only when it is true.
	 */
	private boolean isNativeInstall;
	/**
	 * Progress dialog shown while the picker processes its result; each showDialog call replaces
	 * it with a new one.
	 */
	private ProgressDialog dialog;
	private ImagePicker imagePicker;
	
	/**
	 * Icon on the popup button, set to the loaded ad's icon or to a fallback drawable.
	 */
	private ImageView popUpImageView;


	/**
	 * Back first closes an open ad popup and requests a fresh ad; otherwise the activity finishes
	 * and the file behind tempuri, if the editor returned one, is removed.
	 */
	@Override
	public void onBackPressed() {
		if (layoutContainer.getVisibility() == View.VISIBLE) {
			// A new ad is requested before the container is emptied, the same steps the close
			// control in populateUnifiedNativeAdView takes.
			refreshAdPopUp();
			layoutContainer.removeAllViews();
			layoutContainer.setVisibility(View.GONE);
			IsNativeAdVisible = false;
			// The seek bar was disabled when the popup opened, so it is enabled again here.
			mSeekBar.setEnabled(true);
		} else {
			super.onBackPressed();
			// Runs only after the editor has returned an image; the file is located from the path
			// part of that uri.
			if (tempuri != null) {
				try {
					File file = new File(tempuri.getPath().toString());
					if (file.exists()) {
						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							// remove the entry from the media store on 3.0 and above
							ContentResolver resolver = getApplicationContext()
									.getContentResolver();
							deleteFileFromMediaStore(resolver, file);
						} else {
							// below 3.0 delete the file directly
							file.delete();
						}
					}
					// Below API 18 a media-mounted broadcast for the whole external storage root
					// asks the system to rescan it.
					if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_MOUNTED, Uri
								.parse("file://"
										+ Environment
										.getExternalStorageDirectory()));
						sendBroadcast(intent);
					}

				} catch (Exception e) {
					// Any failure during cleanup is printed and the activity is finished.
					e.printStackTrace();
					finish();
				}
			}
		}
	}

	/**
	 * Deletes the rows of the external Files table whose DATA column equals the file's path: first
	 * by canonical path, then, if that removed nothing and the absolute path is different (for
	 * example through a symbolic link or a ".." segment), by absolute path.
	 */
	private void deleteFileFromMediaStore(ContentResolver contentResolver,
			File file) {
		String canonicalPath;
		try {
			// getCanonicalPath can throw IOException; falling back to the absolute path means a
			// value to match always exists.
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			canonicalPath = file.getAbsolutePath();
		}
		// Content uri of the Files table on the external volume, which lists images together with
		// other media.
		Uri uri = MediaStore.Files.getContentUri("external");
		int result = contentResolver.delete(uri,
				MediaStore.Files.FileColumns.DATA + "=?",
				new String[] { canonicalPath });
		// delete returns the number of rows removed, so 0 means the canonical path matched no row.
		if (result == 0) {
			String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA
						+ "=?", new String[] { absolutePath });
			}
		}
	}

	/**
	 * Opens the ImageRemake editor on the picked image with request code 5, passing the screen
	 * width as picresolution and the tool titles to show; onActivityResult handles its return with
	 * result code 9.
	 */
	private void StartImageRemaker(Uri imagePath) {

		String[] toolTitle = { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE","OVERLAY","FRAMES", "BORDER","RESET" };
		Intent intent = new Intent(this, ImageRemake.class);
		intent.setData(imagePath);
		intent.putExtra("picresolution", width);
		intent.putExtra("tool_title",toolTitle);
		startActivityForResult(intent, 5);
	}

	/**
	 * Decodes the editor's returned uri into a full bitmap through the content resolver; a null
	 * intent, a missing uri or any decoding error gives null, because the exception is caught and
	 * dropped.
	 */
	private Bitmap GetImageImageRemaker(Intent data) {
		Bitmap finalBmp = null;
		try {
			final Uri temp = data.getData();
			if (temp != null) {
				finalBmp = MediaStore.Images.Media.getBitmap(getContentResolver(), temp);
				// tempuri changes only after a successful decode, so onBackPressed later removes
				// the last image that actually loaded.
				tempuri=temp;
			}
		} catch (Exception e) {
		}
		return finalBmp;

	}

	/**
	 * Shows a color dialog that starts at 0xFF00FF00; OK tints every shape view of the layout,
	 * clears savedone so the next save writes a new file, and turns off ll's drawing cache. Cancel
	 * changes nothing.
	 */
	protected void colorpicker() {
		AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(ShapeSecondActivity.this, 0xFF00FF00,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						setBackgrndToShape(color);
						savedone = false;
						// Turning the cache off drops the bitmap captured earlier, so the next
						// save() draws ll again with the new color.
						ll.setDrawingCacheEnabled(false);
					}

				});
		colorPicker.show();
	}

	/**
	 * Inflates the layout that matches mainvalues, sets item to its slot count, wires each slot so
	 * a tap records currentbtn and opens the picker, and adds the layout to ll. The first branch
	 * whose value matches runs; a value outside 37..72 adds nothing and leaves item at 0.
	 */
	private void addingFramesto_layout() {

		// Single-slot layouts (37..45 and 55..72) set only pic1, so only currentbtn 1 can occur
		// for them.
		if (mainvalues == 37) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.thirtyseven, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.thirtyseven_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Slot taps are ignored while the ad popup covers the screen.
					if(IsNativeAdVisible)return;
					// A second tap within 1000 ms of the first is dropped, so one tap opens the
					// picker once.
					if (isClicked)
						return;
					isClicked = true;

					// The reset is posted on the tapped view, so it runs on the UI thread 1000 ms
					// later.
					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					// currentbtn must be set before the picker opens, because
					// addingEffectaddedImagestoshapes reads it only when the edited image returns.
					currentbtn = 1;
					Image_gallery();

				}
			});

			// The shape layout gets the same width and height parameters as ll, so it takes the
			// size onCreate gave ll.
			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 38) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.thirtyeight, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.thirtyeight_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 39) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.thirtynine, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.thirtynine_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 40) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourty, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourty_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 41) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.foutyone, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtyone_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 42) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtytwo, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtytwo_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 43) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtythree, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtythree_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 42) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtytwo, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtytwo_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 43) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtythree, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtythree_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 44) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtyfour, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtyfour_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 45) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtyfive, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtyfive_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 46) {
			// Four-slot layout: taps on pic1..pic4 record currentbtn 1..4, and count must reach 4
			// before save or share run.
			item = 4;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtysix, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtysix_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			// The pic2..pic4 handlers differ from pic1's only in the currentbtn value they record.
			pic2 = (FrameLayout) vv.findViewById(R.id.fourtysix_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fourtysix_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			pic4 = (FrameLayout) vv.findViewById(R.id.fourtysix_four);
			pic4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 4;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 47) {
			// Three-slot layout: pic4 is never set, so currentbtn stays within 1..3 and count must
			// reach 3.
			item = 3;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtyseven, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtyseven_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fourtyseven_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fourtyseven_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,ll.getLayoutParams().height));

		} else if (mainvalues == 48) {
			// Four slots again, each slot recording its own currentbtn.
			item = 4;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtyeight, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtyeight_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fourtyeight_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fourtyeight_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			pic4 = (FrameLayout) vv.findViewById(R.id.fourtyeight_four);
			pic4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 4;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 49) {
			// Three slots; item 3 is the count save and share wait for.
			item = 3;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fourtynine, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fourtynine_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fourtynine_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fourtynine_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 50) {
			// Four slots; the tint step gives each of them its own shape bitmap.
			item = 4;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fifty, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fifty_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fifty_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fifty_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			pic4 = (FrameLayout) vv.findViewById(R.id.fifty_four);
			pic4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 4;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 51) {
			// Three slots, recording currentbtn 1..3.
			item = 3;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftyone, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftyone_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fiftyone_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fiftyone_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 52) {
			// Three slots, recording currentbtn 1..3.
			item = 3;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftytwo, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftytwo_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fiftytwo_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fiftytwo_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 53) {
			// Three slots; 53 is the last of the three-slot values.
			item = 3;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftythree, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftythree_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fiftythree_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fiftythree_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 54) {
			// Four slots; 54 is the last multi-slot value, the upper end of the range the
			// transparency button refuses.
			item = 4;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftyfour, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftyfour_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			pic2 = (FrameLayout) vv.findViewById(R.id.fiftyfour_two);
			pic2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 2;
					Image_gallery();

				}
			});

			pic3 = (FrameLayout) vv.findViewById(R.id.fiftyfour_three);
			pic3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 3;
					Image_gallery();

				}

			});

			pic4 = (FrameLayout) vv.findViewById(R.id.fiftyfour_four);
			pic4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 4;
					Image_gallery();

				}

			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 55) {
			// From 55 to 72 every layout has one slot again, the same range onStopTrackingTouch
			// fades.
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftyfive, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftyfive_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 56) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftysix, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftysix_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 57) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftyseven, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftyseven_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 58) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftyeight, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftyeight_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 59) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.fiftynine, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.fiftynine_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 60) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixty, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixty_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 61) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtyone, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtyone_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 62) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtytwo, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtytwo_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 63) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtythree, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtythree_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 64) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtyfour, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtyfour_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 65) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtyfive, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtyfive_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 66) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtysix, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtysix_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 67) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtyseven, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtyseven_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 68) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtyeight, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtyeight_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 69) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.sixtynine, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.sixtynine_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 70) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.seventy, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.seventy_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 71) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.seventyone, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.seventyone_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		} else if (mainvalues == 72) {
			item = 1;

			vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vv = vi.inflate(R.layout.seventytwo, null);

			pic1 = (FrameLayout) vv.findViewById(R.id.seventytwo_one);
			pic1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(IsNativeAdVisible)return;
					if (isClicked)
						return;
					isClicked = true;

					v.postDelayed(new Runnable() {
						public void run() {
							isClicked = false;
						}
					}, 1000);
					currentbtn = 1;
					Image_gallery();

				}
			});

			ll.addView(vv, new RelativeLayout.LayoutParams(ll.getLayoutParams().width,
					ll.getLayoutParams().height));

		}
	}

	// to apply the chosen color to the shape backgrounds

	@SuppressLint("NewApi")
	private void setBackgrndToShape(int color) {

		// Marks a color as applied, which the transparency button checks before opening the panel.
		isbackgrndset = true;

		// LightingColorFilter(0, color) multiplies each RGB channel by 0 and adds the color's RGB,
		// leaving alpha as it was. Drawn over itself, an opaque pixel takes exactly the chosen RGB
		// and a clear pixel stays clear, so the shape keeps its outline; for example color
		// 0xFF2040A0 turns an opaque white or an opaque black pixel alike into 0xFF2040A0.
		LightingColorFilter filter = new LightingColorFilter(0, color);
		Paint paint = new Paint();
		paint.setColorFilter(filter);

		if (mainvalues == 37) {
			// The lookup works only because the shape layout is already attached under ll.
			framelayout1 = (FrameLayout) findViewById(R.id.loveshape);
			// decodeResource gives an immutable bitmap; copy(ARGB_8888, true) makes the mutable
			// one a Canvas needs.
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.love).copy(Bitmap.Config.ARGB_8888,true);
			Canvas c = new Canvas(shapebmp1);
			// Drawing the bitmap onto its own canvas through the filtered paint replaces its
			// pixels with the tinted version in place.
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			// shapebmp1 is kept, so a later fade starts from this tinted, unfaded shape.
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 38) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapexmas);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.xmas).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 39) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapewatermark);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.watermark).copy(Bitmap.Config.ARGB_8888, true);
			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 40) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapeapple);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.apple).copy(Bitmap.Config.ARGB_8888,true);
			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 41) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapebigflower);

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.bigflower).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 42) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapestar);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.star).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 43) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapeflower);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.flower).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 44) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapebuterfly);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.buterfly).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 45) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapebomb);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.bomb).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		// Multi-shape layouts (46..54) tint each of their shapes; the transparency panel is not
		// offered for them.
		if (mainvalues == 46) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallapple1);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallbuterfly1);
			framelayout3 = (FrameLayout) findViewById(R.id.shapesmallbokenheart1);
			framelayout4 = (FrameLayout) findViewById(R.id.shapesmallbomb1);

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallapple).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbuterfly).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbokenheart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp4 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbomb).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			Canvas c4 = new Canvas(shapebmp4);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			c4.drawBitmap(shapebmp4, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable4 = new BitmapDrawable(shapebmp4);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
			framelayout4.setBackgroundDrawable(drawable4);
		}

		// Three-shape layouts set only framelayout1..3 and shapebmp1..3; the fourth view and
		// bitmap are left untouched.
		if (mainvalues == 47) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallheart1);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallapple2);
			framelayout3 = (FrameLayout) findViewById(R.id.shapebird1);

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallheart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallapple).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.bird).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
		}

		if (mainvalues == 48) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapeflower1);
			framelayout2 = (FrameLayout) findViewById(R.id.shapeflower2);
			framelayout3 = (FrameLayout) findViewById(R.id.shapesmallbuterfly2);
			framelayout4 = (FrameLayout) findViewById(R.id.shapesmallbuterfly3);

			// Repeated shapes are decoded separately, so each view gets its own bitmap and its own
			// canvas.
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.flower).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.flower).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbuterfly).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp4 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbuterfly).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			Canvas c4 = new Canvas(shapebmp4);

			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			c4.drawBitmap(shapebmp4, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable4 = new BitmapDrawable(shapebmp4);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
			framelayout4.setBackgroundDrawable(drawable4);
		}

		if (mainvalues == 49) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapemirror1);
			framelayout2 = (FrameLayout) findViewById(R.id.shapeflower3);
			framelayout3 = (FrameLayout) findViewById(R.id.smallstart1);
			

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.bigmirror).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.flower).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallstart).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);

			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
		}

		if (mainvalues == 50) {
			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallstart2);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallstart3);
			framelayout3 = (FrameLayout) findViewById(R.id.shapesmallbomb2);
			framelayout4 = (FrameLayout) findViewById(R.id.shapesmallbomb3);

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallstart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallstart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbomb).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp4 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbomb).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			Canvas c4 = new Canvas(shapebmp4);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			c4.drawBitmap(shapebmp4, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable4 = new BitmapDrawable(shapebmp4);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
			framelayout4.setBackgroundDrawable(drawable4);
		}

		if (mainvalues == 51) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapeport1);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallbomb4);
			framelayout3 = (FrameLayout) findViewById(R.id.shapesmallxmas);
			

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.port1).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbomb).copy(Bitmap.Config.ARGB_8888, true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallxmas).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
		}

		if (mainvalues == 52) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallapple3);
			framelayout2 = (FrameLayout) findViewById(R.id.shapecircle);
			framelayout3 = (FrameLayout) findViewById(R.id.shapebulb);
			

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallapple).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.circle).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.bulb).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
		}

		if (mainvalues == 53) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallheart2);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallbuterfly4);
			framelayout3 = (FrameLayout) findViewById(R.id.shapeport2);
			

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallheart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbuterfly).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.port2).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);

			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
		}

		if (mainvalues == 54) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesmallheart3);
			framelayout2 = (FrameLayout) findViewById(R.id.shapesmallheart4);
			framelayout3 = (FrameLayout) findViewById(R.id.shapesmallbokenheart2);
			framelayout4 = (FrameLayout) findViewById(R.id.shapesmallbokenheart3);

			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.smallheart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.smallheart).copy(Bitmap.Config.ARGB_8888,true);
			shapebmp3 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbokenheart).copy(Bitmap.Config.ARGB_8888, true);
			shapebmp4 = BitmapFactory.decodeResource(getResources(),R.drawable.smallbokenheart).copy(Bitmap.Config.ARGB_8888, true);

			Canvas c1 = new Canvas(shapebmp1);
			Canvas c2 = new Canvas(shapebmp2);
			Canvas c3 = new Canvas(shapebmp3);
			Canvas c4 = new Canvas(shapebmp4);
			
			c1.drawBitmap(shapebmp1, 0, 0, paint);
			c2.drawBitmap(shapebmp2, 0, 0, paint);
			c3.drawBitmap(shapebmp3, 0, 0, paint);
			c4.drawBitmap(shapebmp4, 0, 0, paint);
			
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable1 = new BitmapDrawable(shapebmp1);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable2 = new BitmapDrawable(shapebmp2);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable3 = new BitmapDrawable(shapebmp3);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable4 = new BitmapDrawable(shapebmp4);

			framelayout1.setBackgroundDrawable(drawable1);
			framelayout2.setBackgroundDrawable(drawable2);
			framelayout3.setBackgroundDrawable(drawable3);
			framelayout4.setBackgroundDrawable(drawable4);
		}

		// From 55 on, each layout again has a single shape in framelayout1 and shapebmp1, which is
		// what the fade uses.
		if (mainvalues == 55) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapedart);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.dart).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}
		if (mainvalues == 56) {

			framelayout1 = (FrameLayout) findViewById(R.id.lockshape);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.lock).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}
		if (mainvalues == 57) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapecloud);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.cloud).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 58) {

			framelayout1 = (FrameLayout) findViewById(R.id.diamondshape);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.diamond).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 59) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapechakra);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.chakra).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 60) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapehexgonal);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.hexagonal).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 61) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapeflag);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.flag).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 62) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapephotoframe);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.photoframe).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 63) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapehouse);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.house).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 64) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapeleaf);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.leaf).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 65) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapelotus);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.lotus).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 66) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapetriangle);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.triangle).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 67) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapenet);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.net).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 68) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapesphere);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.sphere).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 69) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapecat);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.cat).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 70) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapelion);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.lion).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}

		if (mainvalues == 71) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapedeer);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.deer).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}
		if (mainvalues == 72) {

			framelayout1 = (FrameLayout) findViewById(R.id.shapebettel);
			shapebmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.bettle).copy(Bitmap.Config.ARGB_8888,true);

			Canvas c = new Canvas(shapebmp1);
			c.drawBitmap(shapebmp1, 0, 0, paint);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(shapebmp1);
			framelayout1.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Frees the bitmaps made here: each editor result in bitmapArray, the tinted shape bitmaps and
	 * newBitmap. Each one is checked for null and for an earlier recycle; newBitmap is also the
	 * last entry of bitmapArray, so by the time it is reached that check skips it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		int arraylistsize = bitmapArray.size();
		Bitmap bitmap;
		for (int i = 0; i < arraylistsize; i++) {
			bitmap = bitmapArray.get(i);
			if (bitmap != null && (!bitmap.isRecycled())) {
				bitmap.recycle();
				// A garbage collection is requested after each recycle.
				System.gc();
			}
		}

		if (shapebmp1 != null && (!shapebmp1.isRecycled())) {
			shapebmp1.recycle();
			shapebmp1 = null;
			System.gc();
		}

		if (shapebmp2 != null && (!shapebmp2.isRecycled())) {
			shapebmp2.recycle();
			shapebmp2 = null;
			System.gc();
		}

		if (shapebmp3 != null && (!shapebmp3.isRecycled())) {
			shapebmp3.recycle();
			shapebmp3 = null;
			System.gc();
		}

		if (shapebmp4 != null && (!shapebmp4.isRecycled())) {
			shapebmp4.recycle();
			shapebmp4 = null;
			System.gc();
		}

		if (newBitmap != null && (!newBitmap.isRecycled())) {
			newBitmap.recycle();
			newBitmap = null;
			System.gc();
		}

	}

	// to select images from gallery or mediascanner

	protected void Image_gallery() {
   // Storage access is checked with the first entry of Utils.PERMISSIONS_STORAGE; on API 22 and
   // below hasPermission returns true without checking.
   if ((hasPermission(Utils.PERMISSIONS_STORAGE[0]))) {
		// The picker's result returns through onActivityResult with Picker.PICK_IMAGE_DEVICE.
		imagePicker.pickImage();
   } 
		else {
			// The request code must match the case in onRequestPermissionsResult, which checks
			// only the first result (write access).
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery);
			
		}
	}

	// to apply the image for shapes

	@SuppressWarnings("deprecation")
	private void addingEffectaddedImagestoshapes(View v) {
		// A picked image replaces what its slot held; count is raised only when the slot was
		// empty, so a refilled slot is not counted twice.
		FrameLayout slot = currentbtn == 1 ? pic1 : currentbtn == 2 ? pic2 : currentbtn == 3 ? pic3 : pic4;

		// An empty slot becomes filled here; for example, refilling slot 2 of a three-slot layout
		// leaves count at 3, so save stays allowed.
		if (slot.getChildCount() == 0) {
			count++;
		}
		slot.removeAllViews();
		// Any new image makes the earlier saved file stale, so the next save writes again.
		savedone = false;
		// currentbtn is 1..4 here, because only slot taps set it and they all come before the
		// editor returns.
		if (currentbtn == 1) {
			// The slot's own background is removed so only the added view is drawn in it.
			pic1.setBackgroundDrawable(null);
			pic1.addView(v);
		} else if (currentbtn == 2) {
			System.out.println("second");
			pic2.setBackgroundDrawable(null);
			pic2.addView(v);
		} else if (currentbtn == 3) {
			System.out.println("three");
			pic3.setBackgroundDrawable(null);
			pic3.addView(v);
		} else if (currentbtn == 4) {
			pic4.setBackgroundDrawable(null);
			pic4.addView(v);
		}
	}

	// to share the edited image through share kit into the social media
	@SuppressWarnings("unused")
	private void shareimage_sharekit(Bitmap bitmap) {

		String finalfilename = "";
		Uri bmpUri = null;

		// Writes the bitmap at quality 100 into DefaultFolderName; the path comes back whether or
		// not the write succeeded.
		finalfilename = saveImageFoShare(DefaultFolderName, 100, bitmap);
		File file = new File(finalfilename);
		// No file exists at the returned path when the write failed: nothing is shared.
		if(file.exists()){
			 bmpUri = Uri.fromFile(file);
		} else {
			Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			return;
		}

		// The share screen receives the file uri, the folder name and an ad unit id; its return is
		// handled under REQUEST_SHARE.
		Intent intent = new Intent(this,Photoshare.class);
		intent.setData(bmpUri);
		intent.putExtra("foldername", DefaultFolderName);
		intent.putExtra("AdmobAdId","YOUR_NATIVE_AD_UNIT_ID");
		startActivityForResult(intent, REQUEST_SHARE);
	}

	// to save the image in SD card for sharing

	private String saveImageFoShare(String folderName, int qualityInt, Bitmap finalBitmap) {

		// root ends with a separator, so root + fname is a complete file path inside folderName.
		String root = Environment.getExternalStorageDirectory().toString()
				+ File.separator + folderName + File.separator;

		File myDir = new File(root);
		myDir.mkdirs();// make directory if not exists
		try {
			BitmapFactory.Options outOptions = new BitmapFactory.Options();
			outOptions.inSampleSize = 5;
			// A random UUID name gives every call a new file, so earlier shares are not
			// overwritten.
			String fname = UUID.randomUUID().toString() + ".jpg";
			tempimagepath = root + fname;
			File file = new File(tempimagepath);
			if (file.exists()) {
				file.delete();
			}
			// A failed createNewFile is only logged; the FileOutputStream below then creates the
			// file or throws on its own.
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Opening the stream can throw; that case reaches the catch below, which removes the
			// file.
			FileOutputStream out = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			try {
				// JPEG at qualityInt into the buffered stream; flush pushes buffered bytes to the
				// file before the close.
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, qualityInt, bos);
				bos.flush();
			} finally {
				// The close in finally runs even when compress or flush throws, and the exception
				// still reaches the catch below.
				bos.close();
			}

			// The media scanner is told about the new file; the completion callback does nothing.
			MediaScannerConnection.scanFile(this,
					new String[] { file.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		} catch (IOException | NullPointerException e) {
			// A file cut short is removed, so the caller finds no file and shares nothing.
			new File(tempimagepath).delete();
		}
		// The same path is returned after success and failure; shareimage_sharekit tells them
		// apart by whether the file exists.
		return tempimagepath;
	}

	// to save the image in SD card

	private String saveImage(int qualityInt, Bitmap finalBitmap) {

		// Once a save succeeds, later calls only show a toast and return the earlier path, until a
		// change to the picture clears savedone.
		if (!savedone) {
			// Same folder and naming as saveImageFoShare, always under DefaultFolderName.
			String root = Environment.getExternalStorageDirectory().toString()
					+ File.separator + DefaultFolderName + File.separator;

			File myDir = new File(root);
			myDir.mkdirs();// make directory if not exists
			BitmapFactory.Options outOptions = new BitmapFactory.Options();
			outOptions.inSampleSize = 5;
			// A new UUID name per save, so each successful save adds a file.
			String fname = UUID.randomUUID().toString() + ".jpg";
			tempimagepath = root + fname;
			File file = new File(tempimagepath);
			try {
				// FileOutputStream creates the file; when the directory could not be made it
				// throws and the catch reports the failure.
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(out);
				try {
					finalBitmap.compress(Bitmap.CompressFormat.JPEG, qualityInt,bos);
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
				Toast toast = Toast.makeText(getApplicationContext(),"Save Success", Toast.LENGTH_SHORT);
				toast.show();
				// Set only after the compress, flush and close have all completed.
				savedone = true;
			} catch (IOException | NullPointerException e) {
				// A failure, including a null bitmap when the drawing cache could not be built,
				// removes the partial file; savedone stays false so the next tap tries again.
				file.delete();
				Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast toast = Toast.makeText(getApplicationContext(),"Image already saved in SD card", Toast.LENGTH_SHORT);
			toast.show();
		}
		// On the already-saved branch this is the earlier path, unless a share has written a file
		// since, because saveImageFoShare also sets tempimagepath.
		return tempimagepath;
	}

	// To change the transparency of the images in the shape according to the
	// value of the progress bar

	private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
		// An immutable input is copied to a mutable ARGB_8888 bitmap; a mutable one is changed in
		// place and returned.
		Bitmap mutableBitmap;
		if (!bitmap.isMutable()) {
			mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		} else {
			mutableBitmap = bitmap;
		}
		Canvas canvas = new Canvas(mutableBitmap);
		// opacity goes into the alpha byte with zero RGB; for example 254 gives 0xFE000000, and
		// 300 is masked to 44 (300 & 0xFF).
		int colour = (opacity & 0xFF) << 24;
		// DST_IN keeps the bitmap's colors and multiplies each pixel's alpha by colour's alpha /
		// 255, so an opaque pixel at opacity 128 ends at about alpha 128 and a clear pixel stays
		// clear.
		canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
		return mutableBitmap;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Inverts the bar: progress 0 gives alpha 255 (opaque) and progress 255 gives 0 (fully
		// clear). The fade itself waits until the drag stops.
		mValue = 255 - progress;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// only single shape layouts support transparency
		if ((mainvalues < 46) || ((mainvalues >= 55) && (mainvalues <= 72))) {
			// Fades a fresh copy of the tinted shapebmp1, so each change starts from full opacity
			// and fades do not compound; shapebmp1 exists because the panel opens only after a
			// color is set.
			Bitmap faded = adjustOpacity(shapebmp1.copy(Bitmap.Config.ARGB_8888,true), mValue);
			// Only framelayout1's background changes; shapebmp1 itself keeps its unfaded pixels.
			framelayout1.setBackgroundDrawable(new BitmapDrawable(faded));
			// The fade changes the picture, so the next save writes a new file.
			savedone = false;
		}
	}

	// To activity result methods
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// imagePicker can be null here, so it is rebuilt with the same setImagePickerCallback(this)
		// call that onCreate makes before the result data is passed on. The progress dialog shown
		// here is dismissed in onImagesChosen or onError.
		if (resultCode == Activity.RESULT_OK && requestCode == Picker.PICK_IMAGE_DEVICE) {
			// The dialog stays up until onImagesChosen or onError dismisses it.
			showDialog();
			if (imagePicker == null) {
				imagePicker = new ImagePicker(this);
				imagePicker.setImagePickerCallback(this);
			}
			imagePicker.submit(data);

		}
		// Any return from the share screen, whatever its result code, shows the interstitial if
		// one has finished loading.
		if (requestCode == REQUEST_SHARE) {
			if (interstitialAd1.isLoaded()) {
				interstitialAd1.show();
			}
		}
		// Request 5 is the editor; only result code 9 carries an edited image, and any other code
		// leaves the slots as they were.
		if (requestCode == 5) {
			if (resultCode == 9) {
				newBitmap = GetImageImageRemaker(data);
				// Added before the null check, so a failed decode also stores null in bitmapArray;
				// onDestroy skips nulls.
				bitmapArray.add(newBitmap);
				if (newBitmap == null) {
					Toast.makeText(getApplicationContext(),"unsupported image file", Toast.LENGTH_SHORT).show();
					// An unreadable editor result ends the whole activity, not just this pick.
					finish();
				} else {
					// The bitmap is wrapped in a SandboxView, built with the application context,
					// and placed in the slot named by currentbtn.
					SandboxView customView = new SandboxView(
							getApplicationContext(), newBitmap);
					addingEffectaddedImagestoshapes(customView);
				}
			}
		}
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_shape);
		display = getWindowManager().getDefaultDisplay();
		
		
		
    	// The close listener reloads the interstitial, so one can be ready for the next share.
    	interstitialAd1 = new InterstitialAd(this);
		interstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd1.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial1();
			}
		});
		requestNewInterstitial1();
		
		imagePicker = new ImagePicker(ShapeSecondActivity.this);
		// Metadata and thumbnails are not generated; onImagesChosen reads only the original path.
		imagePicker.shouldGenerateMetadata(false);
		imagePicker.shouldGenerateThumbnails(false);
		imagePicker.setImagePickerCallback(this);

		context = this;

		Display display = getWindowManager().getDefaultDisplay();
		// These deprecated getters give the display size in pixels; width also sets ll's height
		// and the editor's picresolution.
		height = display.getHeight();
		width = display.getWidth();

		context = this;

		main = (RelativeLayout) findViewById(R.id.shape_second_RelativeLayout1);
		transparancy_layout = (LinearLayout) findViewById(R.id.shape_round_layout);
		ll = (RelativeLayout) findViewById(R.id.shape_screen);
		currentapiVersion = android.os.Build.VERSION.SDK_INT;

		// adjust layout screen size
		{
			LayoutParams lp = ll.getLayoutParams();
			// ll is made as tall as the screen is wide, with a bottom margin of height / 8.4; for
			// example a 1080 x 1920 screen gives ll a height of 1080 and a margin of (int)(1920 /
			// 8.4) = 228.
			lp.height = width;
			((RelativeLayout.LayoutParams) lp).bottomMargin = (int) (height / 8.4f);
			ll.setLayoutParams(lp);
		}

		// A missing extra gives 0, which matches no layout, so item stays 0.
		mainvalues = getIntent().getIntExtra("shapesValue", 0);
		// Must run after ll is sized and before any color or fade, because the shape layout copies
		// ll's size parameters and the shape views are found inside it.
		addingFramesto_layout();
		// progress bar performs the functions of changing the transparency
		mSeekBar = (SeekBar) findViewById(R.id.shape_round_bar);
		mSeekBar.setOnSeekBarChangeListener(this);
		// The listener is already set, so this call runs onProgressChanged and makes mValue 254;
		// setMax(255) then widens the range.
		mSeekBar.setProgress(1);
		mSeekBar.setMax(255);

		// saves the shape layout as an image in SD card
		save = (ImageView) findViewById(R.id.shape_save_btn);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(IsNativeAdVisible)return;
				transparancy_layout.setVisibility(View.GONE);
				// Saves only when every slot holds an image; for example a three-slot layout with
				// two filled slots shows the fill prompt.
				if (item == count) {
					// save() captures ll with its tint and fade as a bitmap, and saveImage writes
					// it at JPEG quality 100.
					saveImage(100, save());
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							" Please Fill All Images", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});

		// loads the sharekit to share the edited images into the social medias
		shape_share_btn = (ImageView) findViewById(R.id.shape_share_btn);
		shape_share_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(IsNativeAdVisible)return;
				transparancy_layout.setVisibility(View.GONE);
				if (isClicked)
					return;
				isClicked = true;

				v.postDelayed(new Runnable() {
					public void run() {
						isClicked = false;
					}
				}, 1000);

				if (item == count) {
					// The captured bitmap is shared, then ll's drawing cache is turned off,
					// dropping the capture.
					shareimage_sharekit(save());
					ll.setDrawingCacheEnabled(false);
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Please Fill All Images", Toast.LENGTH_SHORT);
					toast.show();

				}
			}
		});

		// performs the function of changing the color of the layout
		Shape_color_btn = (ImageView) findViewById(R.id.shape_color_btn);
		Shape_color_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(IsNativeAdVisible)return;
				transparancy_layout.setVisibility(View.GONE);
				colorpicker();

			}
		});

		// shows the transparency controls for the shape
		shape_transparancy_btn = (ImageView) findViewById(R.id.shape_transparancy_btn);
		shape_transparancy_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(IsNativeAdVisible)return;
				// Layouts 46..54 hold several shapes while the fade only touches framelayout1, so
				// transparency is refused for them.
				if ((mainvalues > 45) && mainvalues < 55) {
					Toast.makeText(getApplicationContext(),"transparancy can't be applied on mutiple shapes", Toast.LENGTH_SHORT).show();
				} else if (item == count) {
					// The fade needs shapebmp1, which only exists after a color has been chosen.
					if (!isbackgrndset) {
						Toast.makeText(getApplicationContext(),"set the background color", Toast.LENGTH_SHORT).show();
						return;
					}
					transparancy_layout.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(getApplicationContext(),"Please fill all Images", Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		// The ads SDK is initialised once here, before the first native ad request.
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		requestPopup=(LinearLayout) findViewById(R.id.popupButton);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);

		animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		// The popup icon view is sized from the shape_share drawable, using its width for both
		// sides, so the icon is square.
		Bitmap img = BitmapFactory.decodeResource(getResources(),R.drawable.shape_share);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.width = img.getWidth();
		params.height = img.getWidth();
		popUpImageView.setLayoutParams(params);

		// INVISIBLE keeps the container's space in the layout; closing the popup later sets it to
		// GONE.
		layoutContainer.setVisibility(View.INVISIBLE);

		requestPopup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View popupView) {
				// The seek bar is disabled while the ad popup is open; onBackPressed and the close
				// control enable it again.
				mSeekBar.setEnabled(false);
				// The looping pulse is stopped and reset before the button is hidden and disabled.
				requestPopup.clearAnimation();
				animation.cancel();
				animation.reset();
		        requestPopup.setVisibility(View.INVISIBLE);
		        requestPopup.setEnabled(false);
				layoutContainer.setVisibility(View.VISIBLE);
				// From here on, slot and toolbar taps return at once until the popup closes.
				IsNativeAdVisible = true;
				// An ad view is built only after a native ad has loaded; otherwise the container
				// opens with whatever it already holds.
				if (layoutContainer.getVisibility() == View.VISIBLE && isNativeInstall) {
					// Native Ad Here
					
					UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
					populateUnifiedNativeAdView(adviewNative, adView);
					layoutContainer.removeAllViews();
					layoutContainer.addView(adView);
				}
			}
		});

		// Infinite repeat keeps the popup button pulsing from the moment an ad loads until it is
		// tapped.
		animation.setRepeatCount(Animation.INFINITE);
		// First native ad request; later ones follow each popup close or back press that closes
		// the popup.
		refreshAdPopUp();

	}

	/**
	 * Requests one native ad when a network is connected. On load it keeps the ad, sets the popup
	 * icon and shows the pulsing popup button; on failure it requests again right away, repeating
	 * until one loads.
	 */
	private void refreshAdPopUp() {
		// With no connected network no request is made, so no popup button appears from this call.
		if (!isConnectedToInternet())
			return;

		AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						isNativeInstall = true;
						Bitmap img = null;
						try{
						// The ad's own icon bitmap is used when it has one and a missing icon uses
						// ic_action_ads. An icon whose drawable is null leaves img null, and a
						// drawable that is not a BitmapDrawable throws ClassCastException, which
						// the catch turns into ic_action_ads.
						if (ad.getIcon() != null) {
							if (ad.getIcon().getDrawable() != null) {
								img=((BitmapDrawable) ad.getIcon().getDrawable()).getBitmap();
							}
						}else{
							img = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
						}
						}catch(Exception e){	
							img = BitmapFactory.decodeResource(getResources(),R.drawable.ic_action_ads);
						}
						popUpImageView.setImageBitmap(img);
						adviewNative = ad;
						requestPopup.setVisibility(View.VISIBLE);
						requestPopup.setEnabled(true);
						requestPopup.startAnimation(animation);
					}
				});

		// Video ads start muted.
		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load starts the next request straight away, with no delay between
				// attempts.
				refreshAdPopUp();
			}
		}).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}
	
	
	/**
	 * Loads the next interstitial with a test-device entry in the request; called at start-up and
	 * after every close.
	 */
	private void requestNewInterstitial1() {

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		interstitialAd1.loadAd(adRequest);
	}

	/**
	 * Turning the cache off and on drops any earlier capture, so getDrawingCache draws ll as it
	 * looks now; the returned bitmap is the view's own cache and can be null when ll cannot be
	 * drawn into one.
	 */
	private Bitmap save() {
		ll.setDrawingCacheEnabled(false);
		ll.setDrawingCacheEnabled(true);
		return ll.getDrawingCache();
	}// end of save

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a null
	 * manager, a null list or any exception gives false.
	 */
	public boolean isConnectedToInternet() {

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] NetInfo = cm.getAllNetworkInfo();
				if (NetInfo != null)
					for (int i = 0; i < NetInfo.length; i++)
						if (NetInfo[i].getState() == NetworkInfo.State.CONNECTED)
							return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	// when required permission given by user...start the photo viewer
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		// Only the gallery request code is handled; if the first result (write access) is granted
		// the picker opens, otherwise nothing happens and the slot must be tapped again.
		switch (requestCode) {
		case Utils.PERMISSIONS_WRITE_EXTERNAL_STORAGE_Gallery: {
			if (grantResults.length > 0	&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				imagePicker.pickImage();
			}
		}
		}
	}

	/**
	 * Checks at run time only above API 22; earlier versions grant permissions at install, so true
	 * is returned for them.
	 */
	private boolean hasPermission(String permission) {
		if (isAboveLollipop()) {
			return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
		}
		return true;
	}

	private boolean isAboveLollipop() {
		// Strictly greater than LOLLIPOP_MR1, so API 23 and up.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	/**
	 * Uses only the first chosen image's original path and dismisses the dialog before checking
	 * it. An empty list throws IndexOutOfBoundsException, which the catch turns into the error
	 * toast.
	 */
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

	/**
	 * A picker failure closes the dialog and shows the picker's own message.
	 */
	@Override
	public void onError(String message) {
		dismissDialog();
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

	}

	/**
	 * Opens the editor only for a non-null path whose file yields a width and height; otherwise a
	 * toast is shown. Each outcome is posted with runOnUiThread, so the method also works when
	 * called off the UI thread.
	 */
	private void verifyImagePath(final String selectedImagePath) {

		if (selectedImagePath != null) {
			boolean status = verifyImageHeightAndWidth(selectedImagePath);
			if (status) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Uri.parse on a plain file path gives a uri with no scheme, and that uri
						// is the editor's intent data.
						StartImageRemaker(Uri.parse(selectedImagePath));
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShapeSecondActivity.this,"Image format not supported..", Toast.LENGTH_SHORT).show();

					}
				});
			}
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ShapeSecondActivity.this,"Image format not supported..", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * inJustDecodeBounds reads only the image header into outWidth and outHeight, without
	 * allocating pixels. A file that cannot be opened leaves both at 0, and the method returns
	 * false.
	 */
	private boolean verifyImageHeightAndWidth(String selectedImagePath) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// try-with-resources closes the stream whether or not decoding throws.
		try (FileInputStream in = new FileInputStream(selectedImagePath)) {
			BitmapFactory.decodeStream(in,null, o);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (o.outWidth == 0 || o.outHeight == 0) ? false : true;
	}

	/**
	 * Builds and shows a new progress dialog on each call that neither a touch outside nor back
	 * can dismiss; dismissDialog closes the latest one.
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
	 * Any exception, such as dialog still being null, is ignored.
	 */
	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	/**
	 * True while the native ad popup is open; the slot taps and the save, share, color and
	 * transparency buttons all return at once while it is set.
	 */
	private boolean IsNativeAdVisible=false;

	
	/**
	 * Binds a loaded native ad to the ad_unified view: sizes the media view, maps the headline,
	 * body, call-to-action and icon views, wires the close control, fills in the texts and icon,
	 * and finally registers the ad with setNativeAd.
	 */
	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vc = nativeAd.getVideoController();

		// The end-of-video callback does nothing beyond the base class.
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
					@Override
					public void onVideoEnd() {
						super.onVideoEnd();
					}
				});

		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// The media view is a third of the screen height; for example a 1920-pixel-tall screen
		// gives 640 pixels.
		int imageHeight = (int) (screenHeight / 3.00F);

		// Set the media view.
		MediaView img = adView.findViewById(R.id.popup_appinstall_image);
		ViewGroup.LayoutParams imagelp = img.getLayoutParams();
		imagelp.height = imageHeight;
		img.setLayoutParams(imagelp);

		adView.setMediaView(img);

		// Set other ad assets.
		adView.setHeadlineView(adView .findViewById(com.photo.sharekit.R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		View close = adView.findViewById(com.photo.sharekit.R.id.close_ad_popup);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing empties and hides the container, re-enables taps and the seek bar, and
				// requests a fresh ad for the popup button.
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

		// An ad with no icon hides the icon view; otherwise the icon drawable is shown.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// register the native ad with its view
		adView.setNativeAd(nativeAd);
	}

	
}
