/*
 * Holds static values shared by the whole app. The ad ids are compile-time constants, while the
 * share text, store link and both server addresses are mutable statics, so any reassignment is
 * seen everywhere at once.
 */
package com.dorralin.passcodescreenlock;

/**
 * App-wide values: the ad unit ids, the share text, the store link for Rate us, and the addresses of
 * the app feed and of the app's registration server (settings that runs and tests may point
 * elsewhere before Splash starts).
 */
public class Glob {

	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000001";

	public static String selectedText = "Lock your phone with a passcode of your own: "
			+ "https://play.google.com/store/apps/details?id=com.dorralin.passcodescreenlock";
	/**
	 * The value is a market URI rather than a bare package id.
	 */
	public static String package_name = "market://details?id=com.dorralin.passcodescreenlock";

	/**
	 * These are not final, unlike the ad ids, so a test can reassign them before Splash is
	 * launched.
	 */
	public static String feed_url = "https://apps.example/json_data/app1_splash_t1.php";
	public static String server_url = "https://apps.example/gcm_server/register.php";
}
