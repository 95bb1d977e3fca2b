/*
 * Shows a grid of picture frames spread over pages of a ViewFlipper, with four indicator images
 * marking the current page and a native ad pop-up on top. Tapping a frame opens
 * FrameSecondActivity with the frame's tag and may show an interstitial ad. onCreate sets up the
 * interstitial, reads the display size, pads the table rows, builds the gesture detector and
 * finally calls admobNativeAdinit, which needs the width and context set earlier. Every touch goes
 * through dispatchTouchEvent to MyGestureDetector. While IsNativeAdVisible is true, swipes and
 * frame taps are ignored; closing the panel with its close button or the back key requests a fresh
 * ad.
 */
package com.evnonex.instapicframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class FrameMainActivity extends Activity {
	
	public FrameMainActivity() {
	}
	
	private final String TAG = "HorizontalSLidingGridImages";

	/**
	 * Display size in pixels, set once in onCreate; width chooses the row padding and sizes the
	 * pop-up icon.
	 */
	int height;
	int width;

	// Gesture detection
	private final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A fling counts as a page swipe only if it moves more than SWIPE_MIN_DISTANCE pixels
	 * sideways, drifts no more than SWIPE_MAX_OFF_PATH pixels vertically, and has a horizontal
	 * speed above SWIPE_THRESHOLD_VELOCITY pixels per second.
	 */
	private final int SWIPE_MAX_OFF_PATH = 250;
	private final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * One indicator per page: the image holding the red bitmap marks the page on screen, and the
	 * other three hold black.
	 */
	ImageView one, two, three, four;
	/**
	 * Flipper child index captured just before a flip, so pageleft and pageright get the page
	 * being left.
	 */
	int leftpage, Rightpage;
	/**
	 * Decoded once in onCreate (red from R.drawable.green, black from R.drawable.white) and shared
	 * by all four indicators.
	 */
	Bitmap red, black;
	/**
	 * Set to this in onCreate; refreshAdPopUp and isConnectedToInternet read it, so they must not
	 * run before that assignment.
	 */
	Context context;
	Display display;

	// table rows id.......
	TableRow tab1_1, tab1_2, tab1_3, tab2_1, tab2_2, tab2_3, tab3_1, tab3_2,
			tab3_3, tab4_1, tab4_2, tab4_3;
	Animation animation;
	LinearLayout layoutContainer;

	private int value = 0;
	/**
	 * Null until onCreate builds it, yet dispatchTouchEvent and onTouchEvent call it directly.
	 */
	private GestureDetector gestureDetector = null;
	private ViewFlipper flipper = null;

	/**
	 * True while the native ad panel is open; clickframe and onFling return early while it is set.
	 */
	private boolean IsNativeAdVisible = false;
	/**
	 * Set to true when a native ad first loads and never cleared here, so after one load the
	 * pop-up button always builds the panel from adviewNative.
	 */
	boolean isNativeInstall;
	ImageView popUpImageView;
    /**
     * Latest loaded native ad; each load replaces it, and the pop-up click handler shows whichever
     * ad is held at that moment.
     */
    private UnifiedNativeAd adviewNative;

    private LinearLayout requestPopup;

    private InterstitialAd interstitialAd1;
    
    
    /**
     * Wires the pulsing ad button and the hidden ad container, then starts the first native ad
     * request. It runs last in onCreate because it uses width for the icon size and context for
     * the ad loader.
     */
    private void admobNativeAdinit() {
		 MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		 requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		 layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		 animation = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.scale);
		 popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		 
		 	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		 	// Square icon one tenth of the screen width, for example 72 x 72 px on a 720 px wide
		 	// display.
		 	params.width = width/10;
			params.height = width/10;
			popUpImageView.setLayoutParams(params);
		 
		 
	     // The container starts hidden and is shown only when the user taps the pop-up button.
	     layoutContainer.setVisibility(View.INVISIBLE);
	     
	    
		 // Stops the pulse and disables the button so it can't be tapped twice, opens the
		 // container, and sets the flag that blocks frame taps and swipes.
		 requestPopup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestPopup.clearAnimation();
					animation.cancel();
					animation.reset();
					requestPopup.setVisibility(View.INVISIBLE);
					requestPopup.setEnabled(false);
					layoutContainer.setVisibility(View.VISIBLE);
					IsNativeAdVisible = true;
			        
					// Visibility was set just above, so in practice the panel is filled only if an
					// ad has loaded at least once.
					if (layoutContainer.getVisibility() == View.VISIBLE && isNativeInstall) {

						// A fresh ad view is inflated on each tap and replaces whatever the
						// container held before.
						UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						 .inflate(R.layout.ad_unified, null);
		                 populateUnifiedNativeAdView(adviewNative, adView);
						 layoutContainer.removeAllViews();
						 layoutContainer.addView(adView);
						 
					}
				}
			});
	     
	     // Set after the listener; it makes the scale pulse started in the ad-loaded callback
	     // repeat until the button is tapped.
	     animation.setRepeatCount(Animation.INFINITE);

	     // Makes no request at all when offline; another request is made only when the panel is
	     // closed.
	     refreshAdPopUp();
	     

	}

	
	
	
	/**
	 * Slides a view in from one full width to its left over 500 ms, speeding up; the in-animation
	 * for a left-to-right swipe.
	 */
	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Mirror of inFromLeftAnimation: enters from one width to the right, used when a right-to-left
	 * swipe calls showNext.
	 */
	private Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;

	}

	
	// Sets the bottom padding of every table row according to the screen width.
	private void margins(int width) {

		// Bottom padding in raw pixels by width band: 241–320 gets 20, 321–480 gets 25, 481–720
		// gets 30, above 720 gets 35, and 240 or less is left unchanged. A 480 px wide screen
		// falls in the second band and gets 25.
		if (width > 240 && width <= 320) {
			tab4_1.setPadding(0, 0, 0, 20);
			tab4_2.setPadding(0, 0, 0, 20);
			tab4_3.setPadding(0, 0, 0, 20);
			tab3_1.setPadding(0, 0, 0, 20);
			tab3_2.setPadding(0, 0, 0, 20);
			tab3_3.setPadding(0, 0, 0, 20);
			tab2_1.setPadding(0, 0, 0, 20);
			tab2_2.setPadding(0, 0, 0, 20);
			tab2_3.setPadding(0, 0, 0, 20);
			tab1_1.setPadding(0, 0, 0, 20);
			tab1_2.setPadding(0, 0, 0, 20);
			tab1_3.setPadding(0, 0, 0, 20);

		} else if (width > 320 && width <= 480) {
			tab4_1.setPadding(0, 0, 0, 25);
			tab4_2.setPadding(0, 0, 0, 25);
			tab4_3.setPadding(0, 0, 0, 25);
			tab3_1.setPadding(0, 0, 0, 25);
			tab3_2.setPadding(0, 0, 0, 25);
			tab3_3.setPadding(0, 0, 0, 25);
			tab2_1.setPadding(0, 0, 0, 25);
			tab2_2.setPadding(0, 0, 0, 25);
			tab2_3.setPadding(0, 0, 0, 25);
			tab1_1.setPadding(0, 0, 0, 25);
			tab1_2.setPadding(0, 0, 0, 25);
			tab1_3.setPadding(0, 0, 0, 25);

		} else if (width > 480 && width <= 720) {
			tab4_1.setPadding(0, 0, 0, 30);
			tab4_2.setPadding(0, 0, 0, 30);
			tab4_3.setPadding(0, 0, 0, 30);
			tab3_1.setPadding(0, 0, 0, 30);
			tab3_2.setPadding(0, 0, 0, 30);
			tab3_3.setPadding(0, 0, 0, 30);
			tab2_1.setPadding(0, 0, 0, 30);
			tab2_2.setPadding(0, 0, 0, 30);
			tab2_3.setPadding(0, 0, 0, 30);
			tab1_1.setPadding(0, 0, 0, 30);
			tab1_2.setPadding(0, 0, 0, 30);
			tab1_3.setPadding(0, 0, 0, 30);

		} else if (width > 720) {
			tab4_1.setPadding(0, 0, 0, 35);
			tab4_2.setPadding(0, 0, 0, 35);
			tab4_3.setPadding(0, 0, 0, 35);
			tab3_1.setPadding(0, 0, 0, 35);
			tab3_2.setPadding(0, 0, 0, 35);
			tab3_3.setPadding(0, 0, 0, 35);
			tab2_1.setPadding(0, 0, 0, 35);
			tab2_2.setPadding(0, 0, 0, 35);
			tab2_3.setPadding(0, 0, 0, 35);
			tab1_1.setPadding(0, 0, 0, 35);
			tab1_2.setPadding(0, 0, 0, 35);
			tab1_3.setPadding(0, 0, 0, 35);

		}
	}

	/**
	 * Moves the outgoing page one full width to the left over 500 ms; paired with
	 * inFromRightAnimation.
	 */
	private Animation outToLeftAnimation() {
		Animation outToLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outToLeft.setDuration(500);
		outToLeft.setInterpolator(new AccelerateInterpolator());
		return outToLeft;
	}

	/**
	 * Moves the outgoing page one full width to the right; paired with inFromLeftAnimation for
	 * showPrevious.
	 */
	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				+1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
	/**
	 * Builds a new AdLoader on every call. When a load fails, onAdFailedToLoad calls this method
	 * again, so requests repeat for as long as a network reports CONNECTED.
	 */
	private void refreshAdPopUp() {
	        if(isConnectedToInternet()) {

				AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");

				builder.forUnifiedNativeAd(
						new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

							@Override
							public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

								isNativeInstall = true;
								Bitmap bitmap;
								// Icon choice: if the ad has an icon with a drawable, its bitmap
								// is used. If it has an icon but no drawable, the image is cleared
								// with null. If it has no icon, or anything throws (for example a
								// drawable that is not a BitmapDrawable), the built-in
								// ic_action_ads is used.
								try {
									if (ad.getIcon() != null) {
										if (ad.getIcon().getDrawable() != null) {
											bitmap = ((BitmapDrawable) ad.getIcon()
													.getDrawable()).getBitmap();
										} else {
											bitmap = null;
										}
									} else {
										bitmap = BitmapFactory.decodeResource(
												FrameMainActivity.this.getResources(),
												R.drawable.ic_action_ads);
									}
								} catch (Exception e) {
									bitmap = BitmapFactory.decodeResource(
											FrameMainActivity.this.getResources(),
											R.drawable.ic_action_ads);
								}

								popUpImageView.setImageBitmap(bitmap);

								adviewNative = ad;

								// The button is revealed and enabled only after an ad has arrived,
								// so tapping it always finds adviewNative set.
								requestPopup.setVisibility(View.VISIBLE);

								requestPopup.setEnabled(true);
								requestPopup.startAnimation(animation);

							}
						});

				// Video ads start muted inside the pop-up panel.
				VideoOptions videoOptions = new VideoOptions.Builder()
						.setStartMuted(true).build();

				NativeAdOptions adOptions = new NativeAdOptions.Builder()
						.setVideoOptions(videoOptions).build();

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
	  * Called in onCreate and again from onAdClosed, so a new interstitial is loading after each
	  * one is dismissed.
	  */
	 private void requestNewInterstitial1() {

		    AdRequest adRequest = new AdRequest.Builder()
		  	        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		            .build();

		    interstitialAd1.loadAd(adRequest);
	}
	
	/**
	 * Must run before margins, which calls setPadding on every row field.
	 */
	private void tablerowids_mapping() {

		tab1_1 = (TableRow) findViewById(R.id.tableRow1_1);
		tab1_2 = (TableRow) findViewById(R.id.tableRow1_2);
		tab1_3 = (TableRow) findViewById(R.id.tableRow1_3);
		tab2_1 = (TableRow) findViewById(R.id.tableRow2_1);
		tab2_2 = (TableRow) findViewById(R.id.tableRow2_2);
		tab2_3 = (TableRow) findViewById(R.id.tableRow2_3);
		tab3_1 = (TableRow) findViewById(R.id.tableRow3_1);
		tab3_2 = (TableRow) findViewById(R.id.tableRow3_2);
		tab3_3 = (TableRow) findViewById(R.id.tableRow3_3);
		tab4_1 = (TableRow) findViewById(R.id.tableRow4_1);
		tab4_2 = (TableRow) findViewById(R.id.tableRow4_2);
		tab4_3 = (TableRow) findViewById(R.id.tableRow4_3);

	}

	/**
	 * Debounce flag: set by clickframe and cleared one second later by a posted Runnable.
	 */
	private boolean isClicked=false;

	/**
	 * Turns a tapped frame's tag into its number, for example tag "7" gives value 7. It is sent as
	 * the string extra "frameValue" = "7". A missing or non-numeric tag throws, the exception is
	 * swallowed, and nothing opens, but taps stay blocked for the one-second window.
	 */
	public void clickframe(View v) {
		if (IsNativeAdVisible) {
			return;
		}
		if(isClicked) {
			return;
		}
		isClicked=true;
		// Ignore further clicks for a second.
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				isClicked=false;
			}
		},1000);
		
		try {
			value = (Integer.parseInt(v.getTag().toString()));
			Intent intent = new Intent(FrameMainActivity.this,
					FrameSecondActivity.class);
			intent.putExtra("frameValue", "" + value);
			startActivity(intent);

			// The interstitial is shown after the second activity has been started, and only if
			// one has finished loading.
			if (interstitialAd1.isLoaded()) {
			    interstitialAd1.show();
			} 


			
		} catch (Exception e) {

			
		}

	}

	/**
	 * Child views handle the event first, then the gesture detector sees every event, even those
	 * the grid consumed, so flings work over the frames. The detector's result is returned and
	 * super's result is dropped.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);

		return gestureDetector.onTouchEvent(ev);

	}

	// for checking Internet Connectivity.
	public boolean isConnectedToInternet() {

		// Returns true as soon as any network reports CONNECTED. A null manager, a null array or
		// any exception gives false.
		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {

				NetworkInfo[] networkInfoArr = connectivityManager
						.getAllNetworkInfo();

				if (networkInfoArr != null) {

					for (int i = 0; i < networkInfoArr.length; i++) {

						if (networkInfoArr[i].getState() == NetworkInfo.State.CONNECTED) {

							return true;

						}

					}
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		interstitialAd1 = new InterstitialAd(this);

		interstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		interstitialAd1.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
        		requestNewInterstitial1();
        	}
        });
		
		requestNewInterstitial1();

		// Must be set before admobNativeAdinit, whose ad loader and connectivity check use it.
		context = this;
		
		display = getWindowManager().getDefaultDisplay();
		// Raw pixel size of the default display, used by margins and the pop-up icon.
		height = display.getHeight();
		width = display.getWidth();

		flipper = (ViewFlipper) findViewById(R.id.flipper);

		tablerowids_mapping();

		margins(width);

		black = BitmapFactory.decodeResource(getResources(),
				R.drawable.white);
		red = BitmapFactory.decodeResource(getResources(),
				R.drawable.green);

		one = (ImageView) findViewById(R.id.frame_firstimage);
		two = (ImageView) findViewById(R.id.frame_secondimage);
		four = (ImageView) findViewById(R.id.frame_fourthimage);
		three = (ImageView) findViewById(R.id.frame_thirdimage);

		gestureDetector = new GestureDetector(new MyGestureDetector());


        // Last because it reads width and context, both set above.
        admobNativeAdinit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event of a press closes an open ad panel. It then requests a new ad
		// and consumes the key. In every other case back goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0
				&& layoutContainer.getVisibility() == View.VISIBLE) {
			refreshAdPopUp();
			layoutContainer.removeAllViews();
			layoutContainer.setVisibility(View.GONE);
			IsNativeAdVisible = false;
			return true;
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	// set the gestures detecting.....
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	// gestures detecting class.....
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Swipes are ignored while the ad panel covers the screen.
			if (IsNativeAdVisible) {
				return false;
			}

			try {
				// Example: a drag from (500, 300) to (200, 340) has 40 px vertical drift, under
				// 250. It has 300 px leftward travel, over 120, so with horizontal speed above 200
				// it calls showNext.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Read before showNext so pageleft receives the page being left, not the new
					// one.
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
				e.printStackTrace();
			}

			// Always returns false, even after a page change.
			return false;
		}

	}

	/**
	 * After showNext, lights the indicator after the old page: 0 lights two, 1 lights three, 2
	 * lights four, and 3 wraps to one. Any other index changes nothing.
	 */
	public void pageleft(int currentpage) {

		if (currentpage == 0) {
			// The background is cleared so only the bitmap shows.
			two.setBackgroundDrawable(null);
			two.setImageBitmap(red);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);

			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);
		} else if (currentpage == 1) {

			three.setBackgroundDrawable(null);
			three.setImageBitmap(red);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);

			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);

		} else if (currentpage == 2) {

			four.setBackgroundDrawable(null);
			four.setImageBitmap(red);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);

			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);
		} else if (currentpage == 3) {
			one.setBackgroundDrawable(null);
			one.setImageBitmap(red);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);
		}

	}

	/**
	 * After showPrevious, lights the indicator before the old page: 0 wraps to four, 1 lights one,
	 * 2 lights two, 3 lights three.
	 */
	public void pageright(int currentpage) {
		if (currentpage == 0) {
			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(red);
		} else if (currentpage == 1) {

			one.setBackgroundDrawable(null);
			one.setImageBitmap(red);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);

		} else if (currentpage == 2) {

			two.setBackgroundDrawable(null);
			two.setImageBitmap(red);

			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);

			three.setBackgroundDrawable(null);
			three.setImageBitmap(black);
		} else if (currentpage == 3) {

			three.setBackgroundDrawable(null);
			three.setImageBitmap(red);

			one.setBackgroundDrawable(null);
			one.setImageBitmap(black);

			two.setBackgroundDrawable(null);
			two.setImageBitmap(black);

			four.setBackgroundDrawable(null);
			four.setImageBitmap(black);
		}

	}

	
	
	 /**
	  * Fills an inflated ad layout from the ad. The media view is sized to a third of the screen
	  * height, the asset views are registered, the close button is wired, and the ad is attached
	  * last.
	  */
	 public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

	        VideoController vc = nativeAd.getVideoController();

	        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
	        // VideoController will call methods on this object when events occur in the video
	        // lifecycle.
	        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
	            @Override
	            public void onVideoEnd() {
	                // Only calls the default; the callback adds no extra behavior.
	                super.onVideoEnd();
	            }
	        });


	        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	        // A local that hides the field; it reads the current metrics, so on a 1920 px tall
	        // screen the media view gets 640 px.
	        int height = metrics.heightPixels;

	        MediaView mediaView = (MediaView)adView. findViewById(R.id.popup_appinstall_image);
	        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
	        params.height = (int)(height / 3.0f);

	        // Apply changes.
	        mediaView.setLayoutParams(params);

	        adView.setMediaView(mediaView);
	        adView.setHeadlineView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_headline));
	        adView.setBodyView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_body));
	        adView.setCallToActionView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_call_to_action));
	        adView.setIconView(adView.findViewById(com.photo.sharekit.R.id.popup_appinstall_app_icon));

	        // Closing works like the back key: the panel is emptied and hidden, taps and swipes
	        // are allowed again, and a new ad is requested.
	        adView.findViewById(com.photo.sharekit.R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                layoutContainer.removeAllViews();
	                layoutContainer.setVisibility(View.GONE);
	                IsNativeAdVisible = false;
	                refreshAdPopUp();
	            }
	        });

	        // Some assets are guaranteed to be in every UnifiedNativeAd.
	        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
	        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
	        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

	        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
	        // check before trying to display them.
	        if (nativeAd.getIcon() == null) {
	            // Without an icon asset the icon view is hidden, so no leftover image shows.
	            adView.getIconView().setVisibility(View.GONE);
	        } else {
	            ((ImageView) adView.getIconView() ).setImageDrawable(nativeAd.getIcon().getDrawable());
	            adView.getIconView().setVisibility(View.VISIBLE);
	        }

	        // Assign native ad object to the native view.
	        adView.setNativeAd(nativeAd);
	    }

}
