/*
 * Builds the launcher screen: onCreate inflates the layout, sets the bold default typeface, makes
 * the start button open PhotoSquareMainActivity, and passes this activity to CrossPromotion. The
 * two public helpers, isConnectedToInternet and actionView, are not called from this file.
 */
package com.evnonex.photosquare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evnonex.photosquare.Utils.CrossPromotion;

/**
 * The launcher. A collapsing header holds the start button over the grid of other apps that
 * CrossPromotion sets up and fills; start opens the home screen.
 */
public class LaunchActivity extends Activity {
    /**
     * Public so other code holding this activity can read it; it is set in onCreate.
     */
    public Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        typeface = Typeface.DEFAULT_BOLD;
        Button start = (Button) findViewById(R.id.startButton);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LaunchActivity.this, PhotoSquareMainActivity.class));
            }
        });
        new CrossPromotion(this).crossPromotion();
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo reports CONNECTED. It returns
     * false when none does, when the manager is null, or when any exception is thrown while
     * checking.
     */
    public boolean isConnectedToInternet() {
        boolean isInternetConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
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
     * Opens the url with whatever app handles ACTION_VIEW for it.
     */
    public void actionView(String url) {
        // The url is parsed as it stands, so its scheme decides which app is offered.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
