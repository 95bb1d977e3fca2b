/*
 * Runs LaunchActivity on an 800 dp high screen, once online through LaunchStart.launchOnline and
 * once with the default network inactive. Online, the test reads each grid row's name and icon,
 * checks the JSON cached in the "string" preferences, and taps a row to check the store link it
 * opens. Offline, it checks that the grid is hidden, the collapsing header fills the screen and
 * the start button opens the home screen.
 */
package com.evnonex.photosquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LaunchActivityTest {

    @Test
    public void onlineGridShowsOtherAppsAndTapOpensStorePage() throws Exception {
        LaunchActivity activity = LaunchStart.launchOnline();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_crosspromtion);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tvCrossPromoFirst)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imageCrossPromoFirst)).getDrawable();
            // Each icon bitmap is expected at 280 px wide, whatever the source image size was.
            assertEquals(280, icon.getBitmap().getWidth());
        }
        assertEquals(Arrays.asList("Pixel Garden", "Color Diary", "Frame Bakery", "Sketch Lantern"), names);
        // The cached JSON contains this app's own package name, although the grid is expected to
        // show only the four names above.
        assertTrue(activity.getSharedPreferences("string", Context.MODE_PRIVATE)
                .getString("jsonstring", "").contains("\"com.evnonex.photosquare\""));

        View row = grid.getChildAt(1);
        // getX and getY are relative to the grid, which is the frame the touch events are
        // dispatched in.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the second row.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Row 1 is "Color Diary", so the link ends with that app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.colordiary", view.getDataString());
    }

    @Test
    public void offlineHidesGridHeaderFillsScreenAndStartOpensHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An inactive default network is what the activity treats as offline here.
        shadowOf(cm).setDefaultNetworkActive(false);
        // visible() attaches the window, so layout gives the views real heights to compare.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().visible().get();
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_crosspromtion).getVisibility());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels,
                activity.findViewById(R.id.collapsingLayout).getHeight());

        activity.findViewById(R.id.startButton).performClick();
        assertEquals(PhotoSquareMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
