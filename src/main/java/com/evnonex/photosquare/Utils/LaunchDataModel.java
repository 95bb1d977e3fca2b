/*
 * Holds one promoted app's name, package id and icon URL as read from the JSON list, plus a
 * categoryCount that stays 0 unless set.
 */
package com.evnonex.photosquare.Utils;

public class LaunchDataModel {
    private String app_name;
    /**
     * The package id is compared with the running app's package to filter it out, and is used to
     * build the store link on tap.
     */
    private String app_pakage;
    private String icon_url;
    private int categoryCount;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_pakage() {
        return app_pakage;
    }
    public String getIcon_url() {
        return icon_url;
    }
    public int getCategoryCount() {
        return categoryCount;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_pakage(String app_pakage) {
        this.app_pakage = app_pakage;
    }
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

}
