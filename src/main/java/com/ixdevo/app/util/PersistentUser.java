/*
 * Reads the app's settings from one private SharedPreferences file named persistent_user. It also
 * keeps the application context in a static field, so code that has no Context of its own, such as
 * UtilityClass, can reach the same file. Each getter looks its key up on every call, so a value
 * committed later is seen on the next call.
 */
package com.ixdevo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's stored settings, kept in one SharedPreferences file. Each getter gives its default
 * when nothing is stored.
 */
public class PersistentUser {
	private static final String PREFERENCES_NAME = "persistent_user";
	/**
	 * Null until SetApplicationContext runs. UtilityClass's priority checks pass this value to
	 * getPreferences, so it must be set before them.
	 */
	private static Context applicationContext;

	/**
	 * The start hands the application context here before it creates any ad slot.
	 */
	public static void SetApplicationContext(Context context) {
		applicationContext = context;
	}

	public static Context GetApplicationContext() {
		return applicationContext;
	}

	/**
	 * Package-private so that UtilityClass, in the same package, can open the same file.
	 * MODE_PRIVATE keeps the file to this app.
	 */
	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isAdvertisementBlocked(Context context) {
		return getPreferences(context).getBoolean("isAdvertisementBlocked", false);
	}

	public static boolean isFaceBookInterstitialTestOngoing(Context context) {
		return getPreferences(context).getBoolean("isFaceBookInterstitialTestOngoing", false);
	}

	public static String getAdmobInterstitialId(Context context) {
		return getPreferences(context).getString("admobInterstitialId", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
	}

	public static String getAdmobBannerId(Context context) {
		return getPreferences(context).getString("admobBannerId", "YOUR_ADMOB_BANNER_AD_UNIT_ID");
	}

	public static String getFacebookSmallBannerId(Context context) {
		return getPreferences(context).getString("facebookSmallBannerId", "YOUR_FACEBOOK_SMALL_BANNER_PLACEMENT_ID");
	}

	public static String getFacebookLargeBannerId(Context context) {
		return getPreferences(context).getString("facebookLargeBannerId", "YOUR_FACEBOOK_LARGE_BANNER_PLACEMENT_ID");
	}
}
