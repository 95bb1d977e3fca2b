/*
 * Sets up LaunchActivity's collapsing header according to connectivity, then fetches a JSON list
 * of other apps in the background and shows it as a three-column tappable grid. Offline, the grid
 * is hidden and the header fills the screen with dragging disabled. Online, the grid is shown
 * under a half-height background with a centred title. The fetch starts in both cases:
 * doInBackground downloads, caches and parses the list, and onPostExecute binds it on the UI
 * thread. Every view and helper is reached by casting context to LaunchActivity, so any other
 * context fails with a ClassCastException.
 */
package com.evnonex.photosquare.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evnonex.photosquare.LaunchActivity;
import com.evnonex.photosquare.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrossPromotion{
    private Context context;
    /**
     * The context must be a LaunchActivity whose layout is already set, because every view here is
     * looked up by id on it.
     */
    public CrossPromotion(Context context){
        this.context = context;
    }
    public void crossPromotion() {
        View toolBar = ((LaunchActivity) context).findViewById(R.id.toolbarView);
        final AppBarLayout appBarLayout = (AppBarLayout) ((LaunchActivity) context).findViewById(R.id.appBarLayout);
        final CollapsingToolbarLayout CollapsingToolbar = (CollapsingToolbarLayout) ((LaunchActivity) context).findViewById(R.id.collapsingLayout);
        // The offline layout stretches the header to the full display height (for example 1920
        // px), hides the title and both toolbars, and blocks dragging so the header cannot be
        // collapsed by touch.
        if (!((LaunchActivity) context).isConnectedToInternet()){
            ((LaunchActivity) context).findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.GONE);
            CollapsingToolbar.setBackgroundResource(R.drawable.background);
            ViewGroup.LayoutParams layoutParams =  CollapsingToolbar.getLayoutParams();
            layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
            CollapsingToolbar.setLayoutParams(layoutParams);
            CollapsingToolbar.setTitleEnabled(false);
            ((LaunchActivity) context).findViewById(R.id.toolbar).setVisibility(View.GONE);
            toolBar.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // A fresh Behavior is installed first, because the one read back on the next line must
            // exist before its drag callback can be set.
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
            AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    // Returning false means a touch on the app bar can never start a drag.
                    return false;
                }
            });

        }else {
            ((LaunchActivity) context).findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.VISIBLE);
            CollapsingToolbar.setBackgroundResource(R.drawable.half);
            CollapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
            toolBar.setVisibility(View.VISIBLE);
            // verticalOffset runs from 0 when expanded to minus the scroll range when fully
            // collapsed. For example, with a range of 600 and an offset of -600 the sum is 0. Both
            // branches set the same title, so isShow only records which state was last seen.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = true;
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // -1 marks the range as not yet read; it is read once, on the first callback,
                    // after layout has measured the bar.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    if (scrollRange + verticalOffset == 0) {
                        CollapsingToolbar.setTitle("Try our new Apps");
                        isShow = true;
                    } else if (isShow) {
                        CollapsingToolbar.setTitle("Try our new Apps");
                        isShow = false;
                    }
                    // Colours and typefaces are reapplied on every offset change, using
                    // LaunchActivity's typeface field.
                    CollapsingToolbar.setExpandedTitleColor(context.getResources().getColor(R.color.white));
                    CollapsingToolbar.setCollapsedTitleTextColor(context.getResources().getColor(R.color.white));
                    CollapsingToolbar.setCollapsedTitleTypeface(((LaunchActivity) context).typeface);
                    CollapsingToolbar.setExpandedTitleTypeface(((LaunchActivity) context).typeface);
                }
            });
        }
        // Runs in both branches, so offline the list can still be fetched into the hidden grid.
        new LoadCrossPromotionAd().execute();
    }
    /**
     * The network work runs on a worker thread in doInBackground; onPostExecute receives the
     * parsed list on the UI thread.
     */
    public class LoadCrossPromotionAd extends AsyncTask<Void, Void, ArrayList<LaunchDataModel>> {
        RecyclerView recycler_view_crosspromtionl;

        public LoadCrossPromotionAd() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<LaunchDataModel> doInBackground(Void... params) {
            return loadDataFromJson();
        }

        @Override
        protected void onPostExecute(final ArrayList<LaunchDataModel> data) {
            super.onPostExecute(data);
            // A null result (any fetch or parse failure) or an empty list leaves the grid unbound.
            if (data != null && data.size() > 0) {
                recycler_view_crosspromtionl = (RecyclerView) ((LaunchActivity) context).findViewById(R.id.recycler_view_crosspromtion);
                final GridLayoutManager manager = new GridLayoutManager((LaunchActivity) context, 3);
                recycler_view_crosspromtionl.setLayoutManager(manager);
                try {
                    FirstScreenCrossPromoAdapter firtsscreenCrossPromoAdapter = new FirstScreenCrossPromoAdapter((LaunchActivity) context, data);
                    recycler_view_crosspromtionl.setAdapter(firtsscreenCrossPromoAdapter);
                    recycler_view_crosspromtionl.setLayoutManager(manager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tapped position indexes the same list given to the adapter; the package id
                // is turned into a store URL and passed to LaunchActivity.actionView.
                recycler_view_crosspromtionl.addOnItemTouchListener(
                        new RecyclerItemClickListener((LaunchActivity) context, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final String packageName = data.get(position).getApp_pakage();
                                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                                ((LaunchActivity) context).actionView(url);
                            }
                        })
                );
            }

        }

        /**
         * Expects a root object with an "item_array" of objects, each holding app_name,
         * app_package and icon_url. Entries whose package equals this app's own are skipped, so 4
         * items with one self entry yield 3. Any missing key or malformed JSON makes the whole
         * result null rather than partial.
         */
        private ArrayList<LaunchDataModel> fetchJsonData(String jsonString) {
            // Do the parsing of data
            ArrayList<LaunchDataModel> data = new ArrayList<>();
            try {
                JSONObject jsonRootObject = new JSONObject(jsonString);
                JSONArray itemArray = jsonRootObject.getJSONArray("item_array");
                for (int i = 0; i < itemArray.length(); i++) {
                    LaunchDataModel item = new LaunchDataModel();
                    item.setApp_name(itemArray.getJSONObject(i).getString("app_name"));
                    item.setApp_pakage(itemArray.getJSONObject(i).getString("app_package"));
                    item.setIcon_url(itemArray.getJSONObject(i).getString("icon_url"));
                    if (!itemArray.getJSONObject(i).getString("app_package").equals(((LaunchActivity) context).getPackageName()))
                        data.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            return data;
        }

        /**
         * The connect and read timeouts are 10 s each. The body is read line by line and rejoined
         * with "\n". An HTTP error status makes getInputStream throw, which, like any other
         * exception here, yields null.
         */
        private ArrayList<LaunchDataModel> loadDataFromJson() {
            ArrayList<LaunchDataModel> data;
            try {
                String jsonUrl = "https://apps.example/mobilestores/https/cross_promo_photoapps/cross_promo_photo_apps.json";
                URL url = null;
                HttpURLConnection conn = null;
                InputStream is = null;
                BufferedReader bufferdReader = null;

                String jsonString = null;
                url = new URL(jsonUrl);
                conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000 /* milliseconds */);
                conn.setReadTimeout(10000 /* milliseconds */);
                // No request body: with output on, Android sends this GET as a POST.
                conn.setDoOutput(false);
                conn.connect();
                is = conn.getInputStream();

                bufferdReader = new BufferedReader(new InputStreamReader(is));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = bufferdReader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                jsonString = builder.toString();
                bufferdReader.close();
                conn.disconnect();
                SharedPreferences prefs;
                // The raw body is stored under "jsonstring" in the "string" preferences before
                // parsing, so even a body that fails to parse is cached; apply() writes
                // asynchronously.
                prefs = ((LaunchActivity) context).getSharedPreferences("string", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("jsonstring", jsonString);
                editor.apply();
                data = fetchJsonData(jsonString);


            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            return data;
        }

    }
}
