/*
 * Loads one picture from the path in the launching intent's data and shows it beside a mirrored
 * copy of itself. The user picks one of eight mirror styles from a horizontal gallery, and can set
 * a plain colour or a tiled pattern as the background. The visible layout can then be captured as
 * a bitmap and written as a JPEG under the external storage root, either for saving or for handing
 * to a share screen. The style index, the background choice and the save flag are shared by the
 * gallery, the dialogs and the capture code. Capture must run before either write routine. While
 * the native ad overlay is showing, every editing click is ignored.
 */
package com.evnonex.instapicframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * One onClick method serves the four toolbar buttons and the ad popup button, choosing its action
 * by view id.
 */
public class SecondMirrorActivity extends Activity implements OnClickListener {
	/**
	 * image1 and image2 sit in mirrorlayout1 and are used by styles 0 to 3. image3 and image4 sit
	 * in mirrorlayout2 and are used by styles 4 to 7. Each view copies its zoom to its partner.
	 */
	protected TouchImageView image1, image2, image3, image4;
	private RelativeLayout mirrorParentLayout;
	/**
	 * Target of the latest colour or pattern choice. It is set again from mirrorpostion each time
	 * the picker or the pattern dialog runs, so it always matches the layout on screen.
	 */
	private LinearLayout mirrorlayout;
	private LinearLayout mirrorlayout1;
	private LinearLayout mirrorlayout2;
	private ImageView mirrorColor;
	private ImageView mirrorBackgrnd;
	private ImageView mirrorSave;
	private ImageView mirrorShare;
	int mirrorHtWt = 0;
	Display display;
	/**
	 * Decoded source picture. flipImage builds every mirrored copy from it, and onDestroy recycles
	 * it.
	 */
	private Bitmap originalBmp = null;
	/**
	 * Background mode: 1 means bgcolor, 2 means the pattern drawable, and any other value means
	 * white. applyMirror reads it so the background survives a change of style.
	 */
	int patternOrColor = 0;
	/**
	 * Bitmap of the visible layout taken from its drawing cache by save(). Both write routines
	 * encode this bitmap.
	 */
	private Bitmap final_image = null;
	private View v1;
	/**
	 * Path of the JPEG most recently named by either write routine. It is returned to callers, and
	 * the share code checks the file at this path.
	 */
	String tempimagepath = null;
	private String imagePath;
	private Uri imageUri;
	// Native Advanced
	private UnifiedNativeAd adviewNative;
	/**
	 * Folder under the external storage root that holds saved and shared images. Its name is also
	 * passed to the share screen.
	 */
	String DefaultFolderName = "Mirror Editor";


	RecyclerView mirror_Gallery;
	/**
	 * Index of the chosen style, taken from the gallery position. Only 0 to 7 change the images in
	 * applyMirror; any other value changes only which layout is visible and its background.
	 */
	protected int mirrorpostion = 0;
	Context context;
	// Popup Native
	private LinearLayout requestPopup;
	/**
	 * Set when the native ad overlay opens. It is cleared by the back key or the overlay's close
	 * button. While it is true, every editing click handler does nothing.
	 */
	private boolean IsNativeAdVisible = false;
	Animation animation;


	/**
	 * Shows the layout for the current style group, paints the background on both layouts, and
	 * then fills that group's two views. For example, style 5 makes mirrorlayout2 visible, puts a
	 * vertical flip in image3 and the source in image4. Each flipImage call makes a new bitmap.
	 */
	private void applyMirror() {

		if (mirrorpostion >= 0 && mirrorpostion <= 3) {
			mirrorlayout1.setVisibility(View.VISIBLE);
			mirrorlayout2.setVisibility(View.GONE);

		} else {
			mirrorlayout1.setVisibility(View.GONE);
			mirrorlayout2.setVisibility(View.VISIBLE);

		}

		// Both layouts get the background, so the layout not on screen already matches when the
		// style moves to the other group.
		if (patternOrColor == 1) {
			mirrorlayout2.setBackgroundColor(bgcolor);
			mirrorlayout1.setBackgroundColor(bgcolor);
		} else if (patternOrColor == 2) {
			mirrorlayout1.refreshDrawableState();
			mirrorlayout2.refreshDrawableState();
			mirrorlayout2.setBackgroundResource(pattern);
			mirrorlayout1.setBackgroundResource(pattern);
		} else {
			mirrorlayout2.setBackgroundColor(Color.WHITE);
			mirrorlayout1.setBackgroundColor(Color.WHITE);
		}

		// Styles 0 and 1 set the source and its horizontal mirror side by side, in either order.
		// Style 2 pairs the source with a vertical flip, and style 3 pairs a horizontal flip with
		// a vertical flip.
		switch (mirrorpostion) {
		case 0:
			image1.setImageBitmap(originalBmp);
			image2.setImageBitmap(flipImage(originalBmp, FLIP_HORIZONTAL));

			break;
		case 1:
			image1.setImageBitmap(flipImage(originalBmp, FLIP_HORIZONTAL));
			image2.setImageBitmap(originalBmp);
			break;
		case 2:
			image1.setImageBitmap(originalBmp);
			image2.setImageBitmap(flipImage(originalBmp, FLIP_VERTICAL));
			break;
		case 3:
			image1.setImageBitmap(flipImage(originalBmp, FLIP_HORIZONTAL));
			image2.setImageBitmap(flipImage(originalBmp, FLIP_VERTICAL));
			break;
		case 4:
			image3.setImageBitmap(originalBmp);
			image4.setImageBitmap(flipImage(originalBmp, FLIP_VERTICAL));
			break;
		case 5:
			image3.setImageBitmap(flipImage(originalBmp, FLIP_VERTICAL));
			image4.setImageBitmap(originalBmp);
			break;
		case 6:
			// A horizontal flip followed by a vertical flip turns the picture by 180 degrees, so
			// image4 shows the source upside down.
			Bitmap img = flipImage(originalBmp, FLIP_HORIZONTAL);
			image3.setImageBitmap(originalBmp);
			image4.setImageBitmap(flipImage(img, FLIP_VERTICAL));

			break;
		case 7:
			// img1 is already mirrored horizontally. Flipping it vertically as well gives the
			// 180-degree turn of the source, and that goes in image4.
			Bitmap img1 = flipImage(originalBmp, FLIP_HORIZONTAL);
			image3.setImageBitmap(img1);
			image4.setImageBitmap(flipImage(img1, FLIP_VERTICAL));

			break;

		default:
			break;
		}

	}

	/**
	 * wt and ht are the screen width and height in pixels, set in onCreate. They size the pattern
	 * dialog and the ad popup icon.
	 */
	int currentapiVersion, wt, ht;
	int height;



	/**
	 * GetImage runs first so originalBmp is set before the views are filled. flipImage returns
	 * null for a null source, so a failed decode leaves the views empty rather than failing here.
	 */
	private void initializeUiElement() {
		GetImage();
		mirrorParentLayout = (RelativeLayout) findViewById(R.id.mirror_parent_rel);
		mirrorlayout1 = (LinearLayout) findViewById(R.id.mirroreffectlayout1);
		image1 = (TouchImageView) findViewById(R.id.mirror_two_one);
		image2 = (TouchImageView) findViewById(R.id.mirror_two_two);

		mirrorlayout2 = (LinearLayout) findViewById(R.id.mirroreffectlayout);
		image3 = (TouchImageView) findViewById(R.id.mirror_one_one);
		image4 = (TouchImageView) findViewById(R.id.mirror_one_two);

		mirrorColor = (ImageView) findViewById(R.id.mirrorcolor);
		mirrorBackgrnd = (ImageView) findViewById(R.id.mirrorbackgrnd);
		mirrorSave = (ImageView) findViewById(R.id.mirror_save_btn);
		mirrorShare = (ImageView) findViewById(R.id.mirror_share_btn);

		mirrorColor.setOnClickListener(this);
		mirrorBackgrnd.setOnClickListener(this);
		mirrorSave.setOnClickListener(this);
		mirrorShare.setOnClickListener(this);

		// Starts in style 0: the source on one side and its horizontal mirror on the other.
		image1.setImageBitmap(originalBmp);
		image2.setImageBitmap(flipImage(originalBmp, FLIP_HORIZONTAL));
		// Moving or zooming one view copies its zoom state to its partner, so both halves stay
		// aligned as a mirror pair.
		image1.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
				image2.setZoom(image1);
			}
		});
		image2.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
				image1.setZoom(image2);
			}
		});
		image3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
				image4.setZoom(image3);
			}
		});
		image4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
				image3.setZoom(image4);
			}
		});

		// White matches patternOrColor 0, so applyMirror repaints the same colour until a colour
		// or pattern is picked.
		mirrorlayout1.setBackgroundColor(Color.WHITE);
		mirrorlayout1.setVisibility(View.VISIBLE);

	}

	/**
	 * Opens a dialog with 33 pattern buttons. A tap stores the drawable in pattern, sets mode 2,
	 * paints the target layout and closes the dialog.
	 */
	protected void Lunchpatterns() {
		// A pattern picked here changes the picture, so the next save writes it again.
		savedone = false;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.patternlayout);
		// The target layout is chosen from the style current when the dialog opens.
		if (mirrorpostion <= 3) {

			mirrorlayout = mirrorlayout1;

		} else {

			mirrorlayout = mirrorlayout2;
		}
		ImageView p1 = (ImageView) dialog.findViewById(R.id.p1_but);
		// p2 to p33 below follow these same steps, each with its own drawable.
		p1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// While the ad overlay is open, the tap is ignored and the dialog stays open.
				if (IsNativeAdVisible) {

				} else {

					patternOrColor = 2;
					mirrorlayout.refreshDrawableState();
					// Keeping the resource id in pattern lets applyMirror repaint it on both
					// layouts after a later change of style.
					pattern = R.drawable.pettern1;
					mirrorlayout.setBackgroundResource(R.drawable.pettern1);

					dialog.dismiss();
				}
			}
		});
		ImageView p2 = (ImageView) dialog.findViewById(R.id.p2_but);
		p2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern2;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern2);

					dialog.dismiss();
				}
			}
		});
		ImageView p3 = (ImageView) dialog.findViewById(R.id.p3_but);
		p3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern3;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern3);

					dialog.dismiss();
				}
			}
		});
		ImageView p4 = (ImageView) dialog.findViewById(R.id.p4_but);
		p4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern4;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern4);

					dialog.dismiss();
				}
			}
		});
		ImageView p5 = (ImageView) dialog.findViewById(R.id.p5_but);
		p5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern5;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern5);

					dialog.dismiss();
				}
			}
		});
		ImageView p6 = (ImageView) dialog.findViewById(R.id.p6_but);
		p6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern6;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern6);

					dialog.dismiss();
				}
			}
		});
		ImageView p7 = (ImageView) dialog.findViewById(R.id.p7_but);
		p7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern7;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern7);

					dialog.dismiss();
				}
			}
		});

		ImageView p8 = (ImageView) dialog.findViewById(R.id.p8_but);
		p8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern8;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern8);

					dialog.dismiss();
				}
			}
		});

		ImageView p9 = (ImageView) dialog.findViewById(R.id.p9_but);
		p9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern9;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern9);

					dialog.dismiss();
				}
			}
		});

		ImageView p10 = (ImageView) dialog.findViewById(R.id.p10_but);
		p10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern10;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern10);

					dialog.dismiss();
				}
			}
		});
		ImageView p11 = (ImageView) dialog.findViewById(R.id.p11_but);
		p11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern11;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern11);

					dialog.dismiss();
				}
			}
		});
		ImageView p12 = (ImageView) dialog.findViewById(R.id.p12_but);
		p12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern12;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern12);

					dialog.dismiss();
				}
			}
		});
		ImageView p13 = (ImageView) dialog.findViewById(R.id.p13_but);
		p13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern13;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern13);

					dialog.dismiss();
				}
			}
		});
		ImageView p14 = (ImageView) dialog.findViewById(R.id.p14_but);
		p14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern14;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern14);

					dialog.dismiss();
				}
			}
		});
		ImageView p15 = (ImageView) dialog.findViewById(R.id.p15_but);
		p15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern15;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern15);

					dialog.dismiss();
				}
			}
		});
		ImageView p16 = (ImageView) dialog.findViewById(R.id.p16_but);
		p16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern16;

					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern16);

					dialog.dismiss();
				}
			}
		});
		ImageView p17 = (ImageView) dialog.findViewById(R.id.p17_but);
		p17.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern17;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern17);

					dialog.dismiss();
				}
			}
		});
		ImageView p18 = (ImageView) dialog.findViewById(R.id.p18_but);
		p18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern18;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern18);

					dialog.dismiss();
				}
			}
		});
		ImageView p19 = (ImageView) dialog.findViewById(R.id.p19_but);
		p19.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;

					pattern = R.drawable.pettern19;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern19);

					dialog.dismiss();
				}
			}
		});
		ImageView p20 = (ImageView) dialog.findViewById(R.id.p20_but);
		p20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern20;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern20);

					dialog.dismiss();
				}
			}
		});
		ImageView p21 = (ImageView) dialog.findViewById(R.id.p21_but);
		p21.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern21;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern21);

					dialog.dismiss();
				}
			}
		});
		ImageView p22 = (ImageView) dialog.findViewById(R.id.p22_but);
		p22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;

					pattern = R.drawable.pettern22;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern22);

					dialog.dismiss();
				}
			}
		});
		ImageView p23 = (ImageView) dialog.findViewById(R.id.p23_but);
		p23.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;

					pattern = R.drawable.pettern23;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern23);

					dialog.dismiss();
				}
			}
		});
		ImageView p24 = (ImageView) dialog.findViewById(R.id.p24_but);
		p24.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;

					pattern = R.drawable.pettern24;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern24);

					dialog.dismiss();
				}
			}
		});
		ImageView p25 = (ImageView) dialog.findViewById(R.id.p25_but);
		p25.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern25;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern25);

					dialog.dismiss();
				}
			}
		});
		ImageView p26 = (ImageView) dialog.findViewById(R.id.p26_but);
		p26.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern26;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern26);

					dialog.dismiss();
				}
			}
		});
		ImageView p27 = (ImageView) dialog.findViewById(R.id.p27_but);
		p27.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern27;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern27);

					dialog.dismiss();
				}
			}
		});
		ImageView p28 = (ImageView) dialog.findViewById(R.id.p28_but);
		p28.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern28;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern28);

					dialog.dismiss();
				}
			}
		});
		ImageView p29 = (ImageView) dialog.findViewById(R.id.p29_but);
		p29.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern29;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern29);

					dialog.dismiss();
				}
			}
		});
		ImageView p30 = (ImageView) dialog.findViewById(R.id.p30_but);
		p30.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern30;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern30);

					dialog.dismiss();
				}
			}
		});
		ImageView p31 = (ImageView) dialog.findViewById(R.id.p31_but);
		p31.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern31;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern31);

					dialog.dismiss();
				}
			}
		});
		ImageView p32 = (ImageView) dialog.findViewById(R.id.p32_but);
		p32.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern32;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern32);

					dialog.dismiss();
				}
			}
		});
		ImageView p33 = (ImageView) dialog.findViewById(R.id.p33_but);
		p33.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsNativeAdVisible) {

				} else {
					patternOrColor = 2;
					pattern = R.drawable.pettern33;
					mirrorlayout.refreshDrawableState();
					mirrorlayout.setBackgroundResource(R.drawable.pettern33);

					dialog.dismiss();
				}
			}
		});
		// The window size is applied after show(). The width depends on the screen-width band, and
		// the height is always three quarters of the screen height. For example, a screen 720 wide
		// and 1280 high falls in the 481–720 band, giving a 600 by 960 dialog. The 480 by 752 case
		// gives 300 by 564.
		dialog.show();
		if (wt == 480 && ht == 752) {
			dialog.getWindow().setLayout((wt - 180), (ht * 3) / 4);
		} else if (wt > 240 && wt <= 320) {
			dialog.getWindow().setLayout((wt - 10), (ht * 3) / 4);

		} else if (wt > 320 && wt <= 480) {
			dialog.getWindow().setLayout((wt - 40), (ht * 3) / 4);

		} else if (wt > 480 && wt <= 720) {
			dialog.getWindow().setLayout((wt - 120), (ht * 3) / 4);

		} else if (wt > 720) {
			dialog.getWindow().setLayout((wt - 130), (ht * 3) / 4);

		} else {

			// Widths of 240 or less come here and keep a 10-pixel margin.
			dialog.getWindow().setLayout((wt - 10), (ht * 3) / 4);
		}
	}

	/**
	 * Opens a colour picker that starts at green. OK records the colour, switches to mode 1,
	 * paints the layout for the current style and clears savedone. Cancel changes nothing.
	 */
	protected void colorpicker() {
		AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(this, Color.GREEN, new AmbilWarnaDialog.OnAmbilWarnaListener() {

			public void onOk(AmbilWarnaDialog dialog, int color) {
				patternOrColor = 1;
				bgcolor = color;
				if (mirrorpostion <= 3) {

					mirrorlayout = mirrorlayout1;

				} else {

					mirrorlayout = mirrorlayout2;
				}
				mirrorlayout.setBackgroundColor(bgcolor);
				savedone = false;
			}

			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});
		colorDialog.show();

	}

	/**
	 * Takes the on-screen layout as a bitmap into final_image. The previous cache is destroyed and
	 * the previous bitmap recycled first, so each call reflects the current zoom, style and
	 * background. Style 0 to 3 selects mirrorlayout1 and 4 to 7 selects mirrorlayout2, matching
	 * what applyMirror made visible.
	 */
	private void save() {
		if (v1 != null) {
			v1.destroyDrawingCache();
		}
		if (final_image != null) {

			if (!final_image.isRecycled()) {
				final_image.recycle();
				final_image = null;
				System.gc(); // Request garbage collection
			}
		}
		if (mirrorpostion <= 3) {

			v1 = mirrorParentLayout.findViewById(R.id.mirroreffectlayout1);

		} else {

			v1 = mirrorParentLayout.findViewById(R.id.mirroreffectlayout);
		}

		// Turning on the drawing cache and then reading it renders the layout, with its background
		// and both halves, into a bitmap.
		v1.setDrawingCacheEnabled(true);
		final_image = v1.getDrawingCache();

	}

	/**
	 * Once a save succeeds, later save presses only show a toast until the style, colour or
	 * pattern changes. Sharing does not check this flag.
	 */
	boolean savedone = false;

	/**
	 * Writes img as a JPEG at the given quality to a new file named by a random UUID in
	 * DefaultFolderName. It then asks the media scanner to index the file. When savedone is
	 * already true it writes nothing and returns the path from the last write.
	 */
	private String saveImage(int quality, Bitmap img) {

		if (!savedone) {
			File baseDir = Environment.getExternalStorageDirectory();
			String path = baseDir + File.separator + DefaultFolderName + File.separator;
			File savedir = new File(path);
			// The result of mkdirs is not checked. If the folder is missing, opening the stream
			// throws FileNotFoundException, and that takes the failure branch.
			savedir.mkdirs();
			File imgfile;
			FileOutputStream fileoutputstream;
			try {
				Options options = new BitmapFactory.Options();
				options.inSampleSize = 5;
				// A random UUID name means every save makes a new file, and earlier files are
				// never overwritten.
				tempimagepath = path + UUID.randomUUID().toString() + ".jpg";

				imgfile = new File(tempimagepath);

				fileoutputstream = new FileOutputStream(imgfile);

				BufferedOutputStream bos = new BufferedOutputStream(fileoutputstream);
				try {

					// close() sits in finally, so the stream is released even if compress throws.
					img.compress(Bitmap.CompressFormat.JPEG, quality, bos);

					bos.flush();
				} finally {
					bos.close();
				}
				// Scanning lets the system media store list the new file. The completion callback
				// does nothing.
				MediaScannerConnection.scanFile(this, new String[] { imgfile.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {

							}
						});
				Toast.makeText(getApplicationContext(), "Save Success", Toast.LENGTH_SHORT).show();
				// Only set after the stream is closed. If the write fails, the flag stays false and
				// a later press tries again.
				savedone = true;
			} catch (IOException | NullPointerException e) {
				// The NullPointerException case covers a null img. The partly written file is
				// deleted, savedone stays false, and a failure toast follows.
				new File(tempimagepath).delete();
				Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			}

		} else {
			// Reached after a successful save while nothing has changed since.
			Toast.makeText(getApplicationContext(), "Image already saved in SD card", Toast.LENGTH_SHORT).show();
		}

		return tempimagepath;
	}

	/**
	 * Same JPEG write as saveImage, but into the given folder, and it ignores savedone, so every
	 * share writes a fresh file. Failures give no toast here; the caller checks whether the file
	 * exists.
	 */
	private String saveImageFoShare(String Foldername, int quality, Bitmap img) {
		File baseDir = Environment.getExternalStorageDirectory();
		String path = baseDir + File.separator + Foldername + File.separator;
		File savedir = new File(path);
		savedir.mkdirs();
		File imgfile;
		FileOutputStream fileoutputstream;
		try {
			Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;
			tempimagepath = path + UUID.randomUUID().toString() + ".jpg";

			imgfile = new File(tempimagepath);

			// The name is a fresh UUID, so the delete branch runs only if that name already
			// exists. Any such file is replaced.
			if (!imgfile.exists()) {
				try {
					imgfile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				imgfile.delete(); // Delete if already Exists
				try {
					imgfile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			fileoutputstream = new FileOutputStream(imgfile);

			BufferedOutputStream bos = new BufferedOutputStream(fileoutputstream);
			try {

				img.compress(Bitmap.CompressFormat.JPEG, quality, bos);

				bos.flush();
			} finally {
				bos.close();
			}
			MediaScannerConnection.scanFile(this, new String[] { imgfile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {

						}
					});
		} catch (IOException | NullPointerException e) {
			// A file cut short is removed, so the caller finds no file and shares nothing.
			new File(tempimagepath).delete();
		}
		return tempimagepath;
	}

	/**
	 * Request code for the share screen. onActivityResult matches it to decide whether to show the
	 * interstitial.
	 */
	private final int REQUEST_SHARE = 391;

	/**
	 * Captures nothing itself: save() must run first so final_image holds the current layout. The
	 * share screen receives a file URI; if the file was not written, it is not opened.
	 */
	private void shareimage_sharekit() {
		// save() must run first: whatever final_image holds is encoded at quality 100 into
		// DefaultFolderName.
		Uri bmpUri = null;
		String filepath = saveImageFoShare(DefaultFolderName, 100, final_image);
		File file = new File(filepath);
		if (file.exists()) {

			// The share screen gets a file-scheme URI that points at the new JPEG.
			bmpUri = Uri.fromFile(file);
		} else {
			Toast.makeText(getApplicationContext(), "Save Failed",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Photoshare receives the image URI as the intent data, plus the folder name and an ad
		// unit id as extras.
		Intent i = new Intent(this, Photoshare.class);

		i.setData(bmpUri);
		i.putExtra("foldername", DefaultFolderName);
		i.putExtra("AdmobAdId", "YOUR_NATIVE_AD_UNIT_ID");

		startActivityForResult(i, REQUEST_SHARE);

		System.gc(); // Request garbage collection
	}

	/**
	 * Returns a new bitmap mirrored across one axis by a matrix scale of -1 on that axis, with
	 * filtering on. A horizontal flip moves the pixel at x to width-1-x. A null image or an
	 * unknown direction returns null.
	 */
	public Bitmap flipImage(Bitmap image, int flipDirection) {
		if (image == null) {
			return null;
		}
		Matrix matrix = new Matrix();

		if (flipDirection == FLIP_VERTICAL) {
			// vertical flip
			matrix.preScale(1.0f, -1.0f);
		} else if (flipDirection == FLIP_HORIZONTAL) {
			// horizontal flip
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return null;
		}

		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}

	/**
	 * The only direction values flipImage accepts. Any other value makes it return null.
	 */
	final int FLIP_VERTICAL = 1;
	final int FLIP_HORIZONTAL = 2;
	/**
	 * bgcolor keeps the last colour from the picker, and pattern keeps the drawable id of the last
	 * pattern. applyMirror uses whichever one patternOrColor selects.
	 */
	int bgcolor;
	int pattern;

	/**
	 * Decodes the full-size file named by the intent data's path. A null URI or a decode error
	 * shows a toast and calls finish(). finish() does not end this method, so the caller continues
	 * with originalBmp null.
	 */
	public void GetImage() {
		try {

			// The intent data holds the location of the image to load

			imageUri = getIntent().getData();
			// The URI's path is used directly as a file path. If no readable image is found there,
			// decodeFile returns null and the unsupported-file toast appears.
			imagePath = imageUri.getPath().toString();
			originalBmp = BitmapFactory.decodeFile(imagePath);
			// check if originalbmp is valid or not, if not
			// then display error toast and finish the current
			// activity
			if (originalBmp == null) {
				Toast.makeText(getApplicationContext(), "unsupported image file", Toast.LENGTH_SHORT).show();
				this.finish();
			}

		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), "Insufficient memory, please free some memory space",
					Toast.LENGTH_SHORT).show();
			this.finish();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "unsupported image file", Toast.LENGTH_SHORT).show();
			this.finish();
		}

	}

	/**
	 * Returns true as soon as any network the ConnectivityManager reports is CONNECTED. It returns
	 * false when none is, and also when the lookup throws.
	 */
	public boolean isConnectedToInternet() {
		try {
			final ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo[] networkInfoArray = conn.getAllNetworkInfo();
				if (networkInfoArray != null) {
					for (int i = 0; i < networkInfoArray.length; ++i) {
						if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * When the share screen returns, the interstitial is shown if one has loaded, whatever the
	 * result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SHARE) {
			if (interstitialAd1.isLoaded()) {
				interstitialAd1.show();
			}
		}
	}

	/**
	 * The first back press while the ad overlay is showing closes it, clears the flag and requests
	 * a new native ad. Any other back press leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		if (layoutContainer.getVisibility() == View.VISIBLE) {
			refreshAdPopUp();
			layoutContainer.removeAllViews();
			layoutContainer.setVisibility(View.GONE);
			IsNativeAdVisible = false;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Save captures the layout and then writes it once, subject to savedone. Share captures the
	 * layout and writes a fresh file each time. The popup button stops the pulse, hides itself,
	 * opens the overlay and fills it with the loaded native ad.
	 */
	@Override
	public void onClick(View v) {
		if (IsNativeAdVisible) {

		} else {
			if (v.getId() == R.id.mirrorcolor) {

				colorpicker();

			} else if (v.getId() == R.id.mirrorbackgrnd) {

				Lunchpatterns();
			} else if (v.getId() == R.id.mirror_save_btn) {
				save();
				saveImage(100, final_image);
			} else if (v.getId() == R.id.mirror_share_btn) {
				// Share taps are debounced. For example, a second tap 300 ms after the first
				// returns here, and the posted runnable clears the flag after 1000 ms.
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
				save();

				shareimage_sharekit();
			} else if (v.getId() == R.id.popupButton) {
				// The animation repeats forever, so it is cancelled and reset before the button is
				// hidden.
				requestPopup.clearAnimation();
				animation.cancel();
				animation.reset();
				requestPopup.setVisibility(View.INVISIBLE);
				requestPopup.setEnabled(false);
				layoutContainer.setVisibility(View.VISIBLE);
				IsNativeAdVisible = true;
				// isNativeInstall becomes true only when an ad has loaded, and that is also when
				// adviewNative is set.
				if (isNativeInstall) {
					if (layoutContainer.getVisibility() == View.VISIBLE) {
						if (isNativeInstall) {
							UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
							populateUnifiedNativeAdView(adviewNative, adView);
							layoutContainer.removeAllViews();
							layoutContainer.addView(adView);
						}
					}
				}
			}
		}

	}

	private Boolean isClicked = false;
	private InterstitialAd interstitialAd1;

	/**
	 * Builds a request with a test device and loads the interstitial. It runs at startup and again
	 * after each close, so a fresh ad can be ready for the next share.
	 */
	private void requestNewInterstitial1() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		interstitialAd1.loadAd(adRequest);

	}

	/**
	 * Set once a native ad has loaded. Nothing in this class sets it back to false.
	 */
	boolean isNativeInstall = false;

	/**
	 * Screen metrics are read before initializeUiElement, because the pattern dialog and the popup
	 * icon sizes come from wt and ht. refreshAdPopUp runs last because its load callback uses
	 * context, popUpImageView, requestPopup and animation, and all of these must be assigned
	 * first.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mirroractivity);
		display = getWindowManager().getDefaultDisplay();
		interstitialAd1 = new InterstitialAd(SecondMirrorActivity.this);
		interstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd1.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial1();
			}
		});
		requestNewInterstitial1();
		context = this;
		mirror_Gallery = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		mirror_Gallery.setLayoutManager(layoutManager);
		// The number of entries in this array sets the number of gallery items, and each item's
		// position becomes its style index.
		TypedArray mirror_img = getResources().obtainTypedArray(R.array.mirror_images);
		CustomGalleryAdapter customGalleryAdapter = new CustomGalleryAdapter(this, mirror_img);
		mirror_Gallery.setAdapter(customGalleryAdapter);
		// Style 0 matches the pairing initializeUiElement sets up.
		mirrorpostion = 0;
		currentapiVersion = android.os.Build.VERSION.SDK_INT;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ht = metrics.heightPixels;
		wt = metrics.widthPixels;

		initializeUiElement();
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The popup icon is a square one ninth of the screen width. For example, a 1080-pixel
		// screen gives 120 by 120.
		mLayoutParams.width = (wt / 9);
		mLayoutParams.height = (wt / 9);
		popUpImageView.setLayoutParams(mLayoutParams);
		// The overlay stays hidden until the popup button opens it.
		layoutContainer.setVisibility(View.INVISIBLE);
		requestPopup.setOnClickListener(this);
		animation.setRepeatCount(Animation.INFINITE);
		refreshAdPopUp();
	}

	ImageView popUpImageView;
	LinearLayout layoutContainer;

	/**
	 * Shows the style thumbnails from the typed array. A tap sets mirrorpostion to the item's
	 * position, reapplies the mirror and clears savedone. Taps are ignored while the ad overlay is
	 * open.
	 */
	class CustomGalleryAdapter extends RecyclerView.Adapter<CustomGalleryAdapter.MyViewHolder> {
		Context context;
		TypedArray mirror_img;

		@Override
		public int getItemCount() {
			return mirror_img.length();
		}

		public CustomGalleryAdapter(Context context, TypedArray mirror_img) {
			this.context = context;
			this.mirror_img = mirror_img;
		}

		@Override
		public void onBindViewHolder(CustomGalleryAdapter.MyViewHolder myViewHolder, final int position) {

			myViewHolder.stickerView.setImageResource(mirror_img.getResourceId(position, 0));
			myViewHolder.stickerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (IsNativeAdVisible) {

					} else {
						// position is final and belongs to this binding, so each thumbnail always
						// selects its own style.
						mirrorpostion = position;

						applyMirror();
						savedone = false;
					}
				}

			});
		}

		@Override
		public CustomGalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorgallery, parent, false);

			return new MyViewHolder(itemView);

		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			ImageView stickerView = null;

			public MyViewHolder(View view) {
				super(view);

				stickerView = (ImageView) view.findViewById(R.id.mirror_imgview);
			}
		}
	}

	/**
	 * Does nothing when offline. Otherwise it loads one native ad with video starting muted. On
	 * load, the ad is stored, its icon or a fallback drawable is set on the popup button, and the
	 * button is shown with its pulse. A failed load starts another request through this same
	 * method.
	 */
	private void refreshAdPopUp() {

		if (isConnectedToInternet()) {
			AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
			builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

				@Override
				public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
					// Show the ad popup button.
					isNativeInstall = true;

					// If the ad has an icon but its drawable is null, bitmap stays null. An icon
					// that is not a BitmapDrawable throws ClassCastException, which is caught, and
					// the fallback drawable is used.
					Bitmap bitmap = null;
					try {
						if (unifiedNativeAd.getIcon() != null) {
							if (unifiedNativeAd.getIcon().getDrawable() != null) {
								bitmap = ((BitmapDrawable) unifiedNativeAd.getIcon().getDrawable()).getBitmap();
							}
						} else {
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
						}
					} catch (Exception e) {
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

					}
					popUpImageView.setImageBitmap(bitmap);
					adviewNative = unifiedNativeAd;

					requestPopup.setVisibility(View.VISIBLE);
					requestPopup.setEnabled(true);
					requestPopup.startAnimation(animation);

				}

			});
			VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

			NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

			builder.withNativeAdOptions(adOptions);

			AdLoader adLoader = builder.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {

					refreshAdPopUp();

				}
			}).build();

			adLoader.loadAd(new AdRequest.Builder().build());

		}
	}

	/**
	 * Registers the headline, body, call-to-action, icon and media views with the ad view and then
	 * fills them. The media view is one third of the screen height, for example 640 pixels on a
	 * 1920-pixel screen. setNativeAd comes last, after every asset view is registered.
	 */
	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

		VideoController vc = nativeAd.getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		int h = (context.getResources().getDisplayMetrics().heightPixels);

		MediaView videoView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		ViewGroup.LayoutParams mvParams = videoView.getLayoutParams();

		mvParams.height = (int) ((h) / 3f);
		videoView.setLayoutParams(mvParams);

		adView.setMediaView(videoView);
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));

		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));

		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));

		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
		View v = adView.findViewById(R.id.close_ad_popup);

		// The close button does what the back key does with the overlay: it empties and hides it,
		// clears the flag and requests a new ad.
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				refreshAdPopUp();
			}
		});
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		((TextView) adView.getBodyView()).setText(nativeAd.getBody());

		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// Without an icon, the icon view is hidden, so no empty slot shows.
		if (nativeAd.getIcon() == null) {

			adView.getIconView().setVisibility(View.GONE);

		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

			adView.getIconView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);
	}

	/**
	 * Recycles the decoded source once the activity is destroyed and drops the reference to it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (originalBmp != null) {

			if (!originalBmp.isRecycled()) {
				originalBmp.recycle();
				originalBmp = null;
				System.gc(); // Request garbage collection
			}
		}
	}
}
