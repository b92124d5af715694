/*
 * Starts MainActivity under Robolectric with the ad SDK stubs. The stubs log each load, pause,
 * resume, destroy and show under the tags AdMob and FacebookAds, and they answer loads later on
 * the main looper. The tests check the layout and count those log lines. Settings are written
 * straight into the persistent_user file before the activity starts, to steer network priority, ad
 * ids and the blocked flag. An empty id makes a stub load fail, which is how the fallbacks are
 * driven.
 */
package com.ixdevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdevo.app.util.AddDisplayFromUIThread;
import com.ixdevo.app.util.AppHelper;
import com.ixdevo.app.util.CallTypeName;
import com.ixdevo.app.util.PersistentUser;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What the app does, run through its launcher activity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ADMOB = "AdMob";
    private static final String FACEBOOK = "FacebookAds";

    /**
     * Uses the same file name as PersistentUser, so a committed value is what the app's next
     * getter call reads.
     */
    private static SharedPreferences.Editor settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("persistent_user", Context.MODE_PRIVATE).edit();
    }

    /**
     * Sets the shadow TelephonyManager that UtilityClass.getUserCountry reads. An empty string
     * makes it fall through to the network country, or to null.
     */
    private static void simCountry(String sim, String network) {
        TelephonyManager telephonyManager = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephonyManager).setSimCountryIso(sim);
        shadowOf(telephonyManager).setNetworkCountryIso(network);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches only, so the message must include the size text or id that the stubs
     * append.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(log(tag), message);
    }

    private static LinearLayout content(MainActivity activity) {
        // android.R.id.content holds the view passed to setContentView. Child 0 is MainActivity's
        // vertical layout, whose children are the small container (0), the large container (1) and
        // the button (2).
        return (LinearLayout) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    private static LinearLayout container(MainActivity activity, int index) {
        return (LinearLayout) content(activity).getChildAt(index);
    }

    /**
     * Runs the load answers that the stubs posted to the main looper but that no lifecycle step
     * has run yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLaysOutTheSlotsAndForwardsTheLifecycle() {
        // setup() runs create, start and resume and lets the main looper run, so the posted load
        // answers have already arrived when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertSame(activity.getApplicationContext(), PersistentUser.GetApplicationContext());
        assertEquals(3, content(activity).getChildCount());
        assertTrue(log(ADMOB).contains("banner 300x250 loaded: YOUR_ADMOB_BANNER_AD_UNIT_ID"));
        assertEquals("Show ad", ((Button) content(activity).getChildAt(2)).getText().toString());

        // There is one AdMob banner per banner slot, so one pause/resume cycle logs each message
        // twice. The AdMob interstitial stub has no pause or resume.
        controller.pause().resume();
        assertEquals(2, count(ADMOB, "banner paused"));
        assertEquals(2, count(ADMOB, "banner resumed"));
        controller.pause().stop().destroy();
        assertEquals(2, count(ADMOB, "banner destroyed"));
    }

    @Test
    public void smallBannerLoadsAdmobAndDestroysFacebook() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LinearLayout small = container(activity, 0);
        assertEquals(1, small.getChildCount());
        assertTrue(small.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(log(ADMOB).contains("banner 320x50 loaded: YOUR_ADMOB_BANNER_AD_UNIT_ID"));
        // Both banner slots put AdMob first by default and destroy their unused Facebook banner
        // once AdMob loads, hence two.
        assertEquals(2, count(FACEBOOK, "banner destroyed"));
    }

    @Test
    public void largeBannerLoadsFacebookFirstWhenStored() {
        // Only the large slot's priority changes, so the small slot keeps AdMob first, as the last
        // assertion checks.
        settings().putBoolean("isAdmobLargeBannerInPriority", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LinearLayout large = container(activity, 1);
        assertEquals(1, large.getChildCount());
        assertTrue(large.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(log(FACEBOOK).contains("banner height 250 loaded: YOUR_FACEBOOK_LARGE_BANNER_PLACEMENT_ID"));
        assertFalse(log(ADMOB).contains("banner 300x250 loaded: YOUR_ADMOB_BANNER_AD_UNIT_ID"));
        // The single destroyed AdMob banner is the large slot's, unused once Facebook loaded.
        assertEquals(1, count(ADMOB, "banner destroyed"));
        assertTrue(container(activity, 0).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void buttonShowsTheLoadedAdmobInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AdMob comes first for the interstitial, so its Facebook interstitial is destroyed once
        // AdMob's loads.
        assertEquals(1, count(FACEBOOK, "interstitial destroyed"));

        content(activity).getChildAt(2).performClick();
        assertEquals(1, count(ADMOB, "interstitial shown"));
    }

    @Test
    public void loadAddClearsTheLoadedFlagsAndLoadsAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddDisplayFromUIThread slot = new AddDisplayFromUIThread(activity, new LinearLayout(activity), AddDisplayFromUIThread.AddType.Banner_Small);
        idle();
        int loads = count(ADMOB, "banner 320x50 loaded: YOUR_ADMOB_BANNER_AD_UNIT_ID");
        int resumes = count(ADMOB, "banner resumed");

        // LoadAdd clears the slot's loaded state. Resume therefore logs nothing until the newly
        // posted answer runs at the next idle.
        slot.LoadAdd();
        slot.Resume();
        assertEquals(resumes, count(ADMOB, "banner resumed"));

        idle();
        slot.Resume();
        // After that answer, there is one more load and one more resume than before LoadAdd.
        assertEquals(loads + 1, count(ADMOB, "banner 320x50 loaded: YOUR_ADMOB_BANNER_AD_UNIT_ID"));
        assertEquals(resumes + 1, count(ADMOB, "banner resumed"));
    }

    @Test
    public void facebookFailureFallsBackToAdmobThatPausesOnlyWithPriority() {
        // With Facebook first and an empty placement id, the Facebook load fails and the slot
        // falls back to AdMob.
        settings().putBoolean("isAdmobSmallBannerInPriority", false).putString("facebookSmallBannerId", "").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(log(FACEBOOK).contains("banner height 50 failed to load: "));
        assertTrue(container(controller.get(), 0).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        controller.pause().resume();
        // Only the large slot's AdMob banner pauses: the small slot's fallback AdMob banner lacks
        // priority, so it is not paused, yet both banners resume.
        assertEquals(1, count(ADMOB, "banner paused"));
        assertEquals(2, count(ADMOB, "banner resumed"));
    }

    @Test
    public void admobFailureFallsBackToFacebookWhoseInterstitialNeedsRangeAbove30() {
        // Both AdMob ids are empty, so every AdMob load fails and the slots fall back to Facebook.
        settings().putString("admobBannerId", "").putString("admobInterstitialId", "").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(log(ADMOB).contains("banner 320x50 failed to load: "));
        assertTrue(container(activity, 0).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(container(activity, 1).getChildAt(0) instanceof com.facebook.ads.AdView);

        AddDisplayFromUIThread slot = new AddDisplayFromUIThread(activity, null, AddDisplayFromUIThread.AddType.Interstitial);
        idle();
        // 30 shows nothing and 31 shows the Facebook interstitial: the value must be above 30.
        slot.DisplayIInterstitialAdd(30);
        assertEquals(0, count(FACEBOOK, "interstitial shown"));
        slot.DisplayIInterstitialAdd(31);
        assertEquals(1, count(FACEBOOK, "interstitial shown"));
        assertEquals(0, count(ADMOB, "interstitial shown"));
    }

    @Test
    public void bannerFailingOnBothNetworksFallsBackOnlyOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings().putString("admobBannerId", "").putString("facebookSmallBannerId", "").commit();
        new AddDisplayFromUIThread(activity, new LinearLayout(activity), AddDisplayFromUIThread.AddType.Banner_Small);
        settings().putBoolean("isAdmobSmallBannerInPriority", false).commit();
        new AddDisplayFromUIThread(activity, new LinearLayout(activity), AddDisplayFromUIThread.AddType.Banner_Small);

        // After five main-looper tasks the looper is idle, so the failures stop. Each slot tries
        // each network once, giving exactly two failures per network.
        for (int task = 0; task < 5; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(2, count(ADMOB, "banner 320x50 failed to load: "));
        assertEquals(2, count(FACEBOOK, "banner height 50 failed to load: "));
    }

    /**
     * Clears the log, starts a fresh activity and names the network whose interstitial loaded;
     * null when neither loaded.
     */
    private static String firstInterstitialNetwork() {
        ShadowLog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return log(ADMOB).contains("interstitial loaded: YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID") ? ADMOB
                : log(FACEBOOK).contains("interstitial loaded: YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID") ? FACEBOOK : null;
    }

    @Test
    public void facebookTestPutsFacebookFirstOutsideIndia() {
        settings().putBoolean("isFaceBookInterstitialTestOngoing", true).commit();
        // While the test flag is on, India keeps AdMob first. A SIM giving "IN" becomes "in", and
        // so does a network giving "in" when the SIM gives none. A US SIM wins over an Indian
        // network, so Facebook goes first.
        simCountry("IN", "");
        assertEquals(ADMOB, firstInterstitialNetwork());
        simCountry("", "in");
        assertEquals(ADMOB, firstInterstitialNetwork());
        simCountry("US", "in");
        assertEquals(FACEBOOK, firstInterstitialNetwork());

        // With the test flag off, the stored priority false alone puts Facebook first.
        settings().putBoolean("isFaceBookInterstitialTestOngoing", false).putBoolean("isAdmobInterstitialInPriority", false).commit();
        assertEquals(FACEBOOK, firstInterstitialNetwork());
    }

    @Test
    public void blockedAdsLeaveEverySlotEmpty() {
        settings().putBoolean("isAdvertisementBlocked", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The click and the whole lifecycle run here too, and even so nothing is logged.
        content(activity).getChildAt(2).performClick();
        controller.pause().stop().destroy();
        assertEquals(0, container(activity, 0).getChildCount());
        assertEquals(0, container(activity, 1).getChildCount());
        assertTrue(log(ADMOB).isEmpty());
        assertTrue(log(FACEBOOK).isEmpty());
    }

    @Test
    public void sharedConstantsEqualTheirFieldNames() throws IllegalAccessException {
        // Every public field of these two classes except phoneNo must hold its own name as its
        // value. field.get(null) only works for static fields.
        for (Class<?> constants : new Class<?>[] {AppHelper.class, CallTypeName.class}) {
            for (Field field : constants.getFields()) {
                if (!field.getName().equals("phoneNo")) {
                    assertEquals(field.getName(), field.get(null));
                }
            }
        }
    }
}
