/*
 * Answers two questions for the ad code: which country the device reports through its telephony
 * service, and whether AdMob goes before Facebook for each slot type. The priority checks read
 * booleans from PersistentUser's file through its static context, so
 * PersistentUser.SetApplicationContext must have run first. A key that was never stored gives
 * true.
 */
package com.ixdevo.app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's country and which ad network goes first. The priorities are stored settings, true
 * (AdMob first) when nothing is stored.
 */
public class UtilityClass {

	/**
	 * The SIM's country, else the network's, as a lower-case two-letter ISO code; null when neither
	 * gives one.
	 */
	public static String getUserCountry(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return null;
		}
		String country = telephonyManager.getSimCountryIso();
		if (TextUtils.isEmpty(country)) {
			country = telephonyManager.getNetworkCountryIso();
		}
		// Example: a SIM giving "" and a network giving "IN" yield "in". Locale.US keeps the
		// lower-casing the same whatever the device locale is.
		return TextUtils.isEmpty(country) ? null : country.toLowerCase(Locale.US);
	}

	public static boolean isAdmobSmallBannerInPriority() {
		return isInPriority("isAdmobSmallBannerInPriority");
	}

	public static boolean isAdmobLargeBannerInPriority() {
		return isInPriority("isAdmobLargeBannerInPriority");
	}

	public static boolean isAdmobInterstitialInPriority() {
		return isInPriority("isAdmobInterstitialInPriority");
	}

	private static boolean isInPriority(String key) {
		return PersistentUser.getPreferences(PersistentUser.GetApplicationContext()).getBoolean(key, true);
	}
}
