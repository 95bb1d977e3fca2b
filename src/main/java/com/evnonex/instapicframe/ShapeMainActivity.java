/*
 * Runs a screen of swipeable shape pages in a ViewFlipper, with four marker images showing the
 * current page, and opens ShapeSecondActivity when a frame is tapped, sometimes followed by an
 * interstitial ad. Flings are caught by a GestureDetector; they flip pages and repaint the markers
 * through pageleft and pageright. A native ad is loaded into a pulsing popup button. Tapping the
 * button fills a full panel and sets IsNativeAdVisible, which blocks swipes and frame taps until
 * the back key or the close button hides the panel and loads a fresh ad. onCreate must look up
 * views and read the screen width before margins and the ad setup use them.
 */
package com.evnonex.instapicframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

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

public class ShapeMainActivity extends Activity implements View.OnClickListener {
	private final String TAG = "HorizontalSLidingGridImages";

	Display display;
	int width, height;
	/**
	 * Set once a native ad has loaded; onClick builds the ad panel only when this is true.
	 */
	boolean isNativeInstall;
	private GestureDetector gestureDetector;
	private Context context;
	/* Swipe detection thresholds */
	private final int SWIPE_MIN_DISTANCE = 120;
	private final int SWIPE_MAX_OFF_PATH = 250;
	private final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Index of the flipper child shown just before a left or right swipe, passed to pageleft or
	 * pageright.
	 */
	int leftpage, Rightpage;
	ImageView five, six, seven, eight;
	TableRow tab8_1, tab8_2, tab8_3, tab7_1, tab7_2, tab7_3, tab6_1, tab6_2, tab6_3, tab5_1, tab5_2, tab5_3;
	private ViewFlipper flipper = null;
	private int value = 0;
	/**
	 * black holds the bitmap decoded from the white drawable and marks unselected pages; red marks
	 * the selected one.
	 */
	Bitmap red, black;
	/**
	 * Debounce flag for clickframe, cleared one second after a tap.
	 */
	private Boolean isClicked = false;
	private InterstitialAd interstitialAd1;

	private UnifiedNativeAd adviewNative;
	/**
	 * True while the native ad panel is open; onFling and clickframe return early while it is set.
	 */
	private boolean IsNativeAdVisible = false;
	LinearLayout Adslayout;
	private LinearLayout requestPopup;

	ImageView popUpImageView;
	Animation animation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_shape);

		// Reloads on close, so a later frame tap can show a new interstitial.
		interstitialAd1 = new InterstitialAd(this);
		interstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		interstitialAd1.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial1();
			}
		});
		requestNewInterstitial1();

		context = this;
		display = getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// Rows must be looked up before margins pads them, or margins would hit null fields.
		tablerowids_mapping();
		// Width is in raw pixels from the default display.
		margins(width);

		// Both marker bitmaps are decoded once here and reused on every swipe.
		black = BitmapFactory.decodeResource(getResources(), R.drawable.white);
		red = BitmapFactory.decodeResource(getResources(), R.drawable.red);

		five = (ImageView) findViewById(R.id.shape_firstimage);
		six = (ImageView) findViewById(R.id.shape_secondimage);
		seven = (ImageView) findViewById(R.id.shape_thirdimage);
		eight = (ImageView) findViewById(R.id.shape_forthimage);

		gestureDetector = new GestureDetector(new MyGestureDetector());

		// Runs after width is set, since the popup icon is sized from it.
		admobNativeAdinit();
	}


	private void requestNewInterstitial1() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();
		interstitialAd1.loadAd(adRequest);
	}

	private void admobNativeAdinit() {
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		Adslayout = (LinearLayout) findViewById(R.id.layoutContainer);
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The popup icon is a square one tenth of the screen width, e.g. 1080 px gives 108 x 108.
		params.width = width / 10;
		params.height = width / 10;
		popUpImageView.setLayoutParams(params);
		// The panel starts hidden; onClick shows it and the back key or close button hide it
		// again.
		Adslayout.setVisibility(View.INVISIBLE);
		requestPopup.setOnClickListener(this);

		// The pulse loops until onClick cancels it when the button is tapped.
		animation.setRepeatCount(Animation.INFINITE);
		refreshAdPopUp();
	}

	private void refreshAdPopUp() {
		// Without a connected network no request is made and the popup stays as it is.
		if (isConnectedToInternet()) {
			AdLoader.Builder builder = new AdLoader.Builder(
					this.context, "ca-app-pub-0000000000000000/2222222222");

			builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				@Override
				public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

					isNativeInstall = true;

					Bitmap ico = null;

					// Uses the ad icon's bitmap when it has one. A missing icon, or a drawable
					// that is not a BitmapDrawable, which throws here, falls back to the
					// ic_action_ads drawable. An icon whose drawable is null leaves ico null,
					// which clears the image.
					try {
						if (nativeAd.getIcon() != null) {
							if (nativeAd.getIcon().getDrawable() != null) {
								ico = ((BitmapDrawable) nativeAd.getIcon().getDrawable()).getBitmap();
							}
						} else {
							ico = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
						}
					} catch (Exception e) {
						ico = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);
					}

					popUpImageView.setImageBitmap(ico);

					// Kept so onClick can show this ad later in the panel.
					adviewNative = nativeAd;

					requestPopup.setVisibility(View.VISIBLE);
					requestPopup.setEnabled(true);
					requestPopup.startAnimation(animation);
				}
			});

			// Video ads start muted.
			VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
			NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

			builder.withNativeAdOptions(adOptions);

			AdLoader adLoader = builder
					.withAdListener(new AdListener() {
						@Override
						public void onAdFailedToLoad(int errorCode) {
							// A failed load retries at once by calling this method again, and the
							// retry is skipped if the network is down.
							refreshAdPopUp();
						}
					}).build();

			AdRequest adRequest = new AdRequest.Builder().build();
			adLoader.loadAd(adRequest);
		}
	}


	/**
	 * Called after showNext, with the index that was showing before the flip, so it highlights the
	 * marker of the following page: 0 lights six, 1 seven, 2 eight, and 3 wraps to five. Indices
	 * outside 0 to 3 change nothing. This matches a flipper of four children whose markers are
	 * five, six, seven and eight in that order.
	 */
	public void pageleft(int page) {
		if (page == 0) {
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			six.setBackgroundDrawable(null);
			six.setImageBitmap(red);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		} else if (page == 1) {
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(red);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		} else if (page == 2) {
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(red);
		} else if (page == 3) {
			five.setBackgroundDrawable(null);
			five.setImageBitmap(red);
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		}
	}

	/**
	 * Called after showPrevious, with the index that was showing before the flip, so it highlights
	 * the page before it: 0 wraps to eight, 1 lights five, 2 six, 3 seven. Other indices change
	 * nothing.
	 */
	public void pageright(int page) {
		if (page == 0) {
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(red);
		} else if (page == 1) {
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			five.setBackgroundDrawable(null);
			five.setImageBitmap(red);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		} else if (page == 2) {
			six.setBackgroundDrawable(null);
			six.setImageBitmap(red);
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(black);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		} else if (page == 3) {
			six.setBackgroundDrawable(null);
			six.setImageBitmap(black);
			five.setBackgroundDrawable(null);
			five.setImageBitmap(black);
			seven.setBackgroundDrawable(null);
			seven.setImageBitmap(red);
			eight.setBackgroundDrawable(null);
			eight.setImageBitmap(black);
		}
	}

	private void tablerowids_mapping() {
		tab8_1 = (TableRow) findViewById(R.id.tableRow8_1);
		tab8_2 = (TableRow) findViewById(R.id.tableRow8_2);
		tab8_3 = (TableRow) findViewById(R.id.tableRow8_3);

		tab7_1 = (TableRow) findViewById(R.id.tableRow7_1);
		tab7_2 = (TableRow) findViewById(R.id.tableRow7_2);
		tab7_3 = (TableRow) findViewById(R.id.tableRow7_3);

		tab6_1 = (TableRow) findViewById(R.id.tableRow6_1);
		tab6_2 = (TableRow) findViewById(R.id.tableRow6_2);
		tab6_3 = (TableRow) findViewById(R.id.tableRow6_3);

		tab5_1 = (TableRow) findViewById(R.id.tableRow5_1);
		tab5_2 = (TableRow) findViewById(R.id.tableRow5_2);
		tab5_3 = (TableRow) findViewById(R.id.tableRow5_3);
	}

	/**
	 * Sets the bottom padding of every row by width band in pixels: above 240 up to 320 gets 20,
	 * up to 480 gets 25, up to 720 gets 30, and above 720 gets 35. For example 720 gets 30 and
	 * 1080 gets 35. A width of 240 or less leaves the padding unchanged.
	 */
	private void margins(int width1) {
		if (width1 > 240 && width1 <= 320) {
			tab8_1.setPadding(0, 0, 0, 20);
			tab8_2.setPadding(0, 0, 0, 20);
			tab8_3.setPadding(0, 0, 0, 20);

			tab7_1.setPadding(0, 0, 0, 20);
			tab7_2.setPadding(0, 0, 0, 20);
			tab7_3.setPadding(0, 0, 0, 20);

			tab6_1.setPadding(0, 0, 0, 20);
			tab6_2.setPadding(0, 0, 0, 20);
			tab6_3.setPadding(0, 0, 0, 20);

			tab5_1.setPadding(0, 0, 0, 20);
			tab5_2.setPadding(0, 0, 0, 20);
			tab5_3.setPadding(0, 0, 0, 20);
		} else if (width1 > 320 && width1 <= 480) {
			tab8_1.setPadding(0, 0, 0, 25);
			tab8_2.setPadding(0, 0, 0, 25);
			tab8_3.setPadding(0, 0, 0, 25);

			tab7_1.setPadding(0, 0, 0, 25);
			tab7_2.setPadding(0, 0, 0, 25);
			tab7_3.setPadding(0, 0, 0, 25);

			tab6_1.setPadding(0, 0, 0, 25);
			tab6_2.setPadding(0, 0, 0, 25);
			tab6_3.setPadding(0, 0, 0, 25);

			tab5_1.setPadding(0, 0, 0, 25);
			tab5_2.setPadding(0, 0, 0, 25);
			tab5_3.setPadding(0, 0, 0, 25);
		} else if (width1 > 480 && width1 <= 720) {
			tab8_1.setPadding(0, 0, 0, 30);
			tab8_2.setPadding(0, 0, 0, 30);
			tab8_3.setPadding(0, 0, 0, 30);

			tab7_1.setPadding(0, 0, 0, 30);
			tab7_2.setPadding(0, 0, 0, 30);
			tab7_3.setPadding(0, 0, 0, 30);

			tab6_1.setPadding(0, 0, 0, 30);
			tab6_2.setPadding(0, 0, 0, 30);
			tab6_3.setPadding(0, 0, 0, 30);

			tab5_1.setPadding(0, 0, 0, 30);
			tab5_2.setPadding(0, 0, 0, 30);
			tab5_3.setPadding(0, 0, 0, 30);
		} else if (width1 > 720) {
			tab8_1.setPadding(0, 0, 0, 35);
			tab8_2.setPadding(0, 0, 0, 35);
			tab8_3.setPadding(0, 0, 0, 35);

			tab7_1.setPadding(0, 0, 0, 35);
			tab7_2.setPadding(0, 0, 0, 35);
			tab7_3.setPadding(0, 0, 0, 35);

			tab6_1.setPadding(0, 0, 0, 35);
			tab6_2.setPadding(0, 0, 0, 35);
			tab6_3.setPadding(0, 0, 0, 35);

			tab5_1.setPadding(0, 0, 0, 35);
			tab5_2.setPadding(0, 0, 0, 35);
			tab5_3.setPadding(0, 0, 0, 35);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (IsNativeAdVisible)
				return false;
			try {
				// Example: a swipe from x 500 to x 300 with y drift 40 and velocity -800 passes
				// all three tests and shows the next page.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// The index is read before showNext so pageleft gets the page being left.
					leftpage = flipper.getDisplayedChild();
					flipper.setInAnimation(inFromRightAnimation());
					flipper.setOutAnimation(outToLeftAnimation());
					flipper.showNext();
					pageleft(leftpage);
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					Rightpage = flipper.getDisplayedChild();
					flipper.setInAnimation(inFromLeftAnimation());
					flipper.setOutAnimation(outToRightAnimation());
					flipper.showPrevious();
					pageright(Rightpage);
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

	/**
	 * A tapped view's tag must hold an integer string, which is passed on as the shapesValue
	 * extra. A non-numeric or missing tag throws inside the try, so nothing is started. Repeat
	 * taps within one second are ignored.
	 */
	public void clickframe(View view) {
		if (IsNativeAdVisible)
			return;

		if (isClicked)
			return;
		isClicked = true;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				isClicked = false;
			}
		}, 1000);

		try {
			value = Integer.parseInt(view.getTag().toString());
			Intent mainpage = new Intent(this,
					ShapeSecondActivity.class);
			mainpage.putExtra("shapesValue", value);
			startActivity(mainpage);
			// The interstitial is shown only if one has finished loading; otherwise the tap just
			// opens the next screen.
			if (interstitialAd1.isLoaded()) {
				interstitialAd1.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Offsets are fractions of the parent's width, so +1.0 starts one full width to the right and
	 * slides to 0. All four page animations last 500 ms and speed up as they go.
	 */
	private Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here, not held-key repeats. When the ad panel is
		// open it closes the panel, clears the flag, requests a new popup ad and consumes the key.
		// Otherwise the default back behaviour runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (Adslayout.getVisibility() == View.VISIBLE) {
				refreshAdPopUp();
				Adslayout.removeAllViews();
				Adslayout.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		// Gets only touches that no view in the activity consumed.
		return gestureDetector.onTouchEvent(touchevent);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View view) {
		// Stops and resets the pulse before hiding the button, so it does not keep animating while
		// hidden.
		if (view.getId() == R.id.popupButton) {
			requestPopup.clearAnimation();
			animation.cancel();
			animation.reset();
			requestPopup.setVisibility(View.INVISIBLE);
			requestPopup.setEnabled(false);

			Adslayout.setVisibility(View.VISIBLE);
			// Set before the panel is filled, so swipes and frame taps are blocked at once.
			IsNativeAdVisible = true;
			if (Adslayout.getVisibility() == View.VISIBLE && isNativeInstall) {
				LayoutInflater inflater = getLayoutInflater();
				// Inflated with no parent; Adslayout adopts it in addView below.
				UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified, null);
				populateUnifiedNativeAdView(adviewNative, adView);
				Adslayout.removeAllViews();
				Adslayout.addView(adView);
			}
		}
	}


	public boolean isConnectedToInternet() {
		boolean isInternetConnected = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
			if (cm != null) {
				// True as soon as any known network is in the CONNECTED state. No manager, no
				// networks, or an exception all give false.
				NetworkInfo[] allNetworks = cm.getAllNetworkInfo();
				if (allNetworks != null) {
					for (int i = 0; i < allNetworks.length; i++) {
						if (allNetworks[i].getState() == NetworkInfo.State.CONNECTED) {
							isInternetConnected = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return isInternetConnected;
	}

	/**
	 * Registers each asset view with adView, fills it from nativeAd, wires the close button, and
	 * calls setNativeAd last, once every asset view is in place.
	 */
	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vc = nativeAd.getVideoController();

		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {

				super.onVideoEnd();
			}
		});

		Resources resources = context.getResources();
		DisplayMetrics displaymetrics = resources.getDisplayMetrics();
		int height = displaymetrics.heightPixels;

		MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
		// The media area is one third of the screen height, e.g. 1920 px gives 640 px.
		layoutParams.height = (int) (height / 3.0f);
		mediaView.setLayoutParams(layoutParams);
		adView.setMediaView(mediaView);

		adView.setHeadlineView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_app_icon));

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing works like the back key: it empties and hides the panel, clears the flag
				// and loads the next popup ad.
				Adslayout.removeAllViews();
				Adslayout.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				refreshAdPopUp();
			}
		};

		adView.findViewById(com.photo.sharekit.R.id.close_ad_popup).setOnClickListener(clickListener);

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// With no icon the icon view is hidden, not left showing an empty image.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);
	}


}
