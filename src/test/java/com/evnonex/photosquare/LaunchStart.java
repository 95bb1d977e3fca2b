/*
 * Starts PromoServer, launches LaunchActivity and polls until every grid row has an icon.
 * launchOnline is also used by LaunchActivityTest. start then lets the main looper run for one
 * more second, prints the header title and every visible text, and draws the decor view into a
 * PNG. The main looper runs on Robolectric's paused clock, so the polling loop both advances that
 * clock and sleeps in real time, letting network threads finish and post their results.
 */
package com.evnonex.photosquare;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/**
 * The app's start command (mvn -q test -Dtest=LaunchStart): starts the cross-promotion server
 * stand-in, launches LaunchActivity, waits for the grid and its icons, prints the texts on screen
 * and writes the screen to target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchStart {

    @Test
    public void start() throws Exception {
        LaunchActivity activity = launchOnline();
        // Lets Picasso's fade-in finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        CollapsingToolbarLayout header = activity.findViewById(R.id.collapsingLayout);
        System.out.println("Title: " + header.getTitle());
        printTexts(decor);

        // The bitmap takes the decor's laid-out size, which setup().visible() in launchOnline
        // provides.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // A relative path, so it resolves against the working directory the tests run in.
        File file = new File("target/launch-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getPath());
    }

    /** Starts the cross-promotion stand-in, launches LaunchActivity and waits until the grid's icons are set. */
    static LaunchActivity launchOnline() throws Exception {
        PromoServer.start();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_crosspromtion);
        long end = System.currentTimeMillis() + 30000;
        // After 30 s the loop stops and returns the activity even if icons are still missing.
        while (!iconsSet(grid) && System.currentTimeMillis() < end) {
            // idleFor advances the looper's simulated clock and runs what is due; the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return activity;
    }

    private static boolean iconsSet(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.imageCrossPromoFirst)).getDrawable() == null) {
                return false;
            }
        }
        // An empty grid counts as not ready, so the loop keeps waiting until rows appear.
        return grid.getChildCount() > 0;
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
