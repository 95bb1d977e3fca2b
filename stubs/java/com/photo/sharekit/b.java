// Stand-in for the share kit's resource ids: c holds the ids of the native ad layout's views that
// the screens read, the same values aapt writes into com.photo.sharekit.R.
package com.photo.sharekit;

public class b {

	public static class c {
		public static final int popup_appinstall_headline = com.photo.sharekit.R.id.popup_appinstall_headline;
		public static final int popup_appinstall_body = com.photo.sharekit.R.id.popup_appinstall_body;
		public static final int popup_appinstall_call_to_action = com.photo.sharekit.R.id.popup_appinstall_call_to_action;
		public static final int popup_appinstall_app_icon = com.photo.sharekit.R.id.popup_appinstall_app_icon;
		public static final int close_ad_popup = com.photo.sharekit.R.id.close_ad_popup;
	}
}
