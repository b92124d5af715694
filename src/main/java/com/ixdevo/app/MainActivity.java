/*
 * Builds the launcher screen in code and ties three AddDisplayFromUIThread slots to it: two banner
 * slots, each given its own empty container, and an interstitial slot given none. onCreate builds
 * all three slots before the first onResume. The activity then passes its resume, pause and
 * destroy callbacks on to every slot. The button asks the interstitial slot to display with a
 * random value from 0 to 99.
 */
package com.ixdevo.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdevo.app.util.AddDisplayFromUIThread;
import com.ixdevo.app.util.PersistentUser;

import java.util.Random;

/**
 * The launcher: a small-banner slot, a large-banner slot and a button that shows the interstitial.
 */
public class MainActivity extends Activity {
    private final Random random = new Random();
    private AddDisplayFromUIThread smallBannerAdd;
    private AddDisplayFromUIThread largeBannerAdd;
    private AddDisplayFromUIThread interstitialAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UtilityClass reads the network priority settings through this static context, so it is
        // stored before any slot below is built.
        PersistentUser.SetApplicationContext(getApplicationContext());

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout smallBannerContainer = new LinearLayout(this);
        LinearLayout largeBannerContainer = new LinearLayout(this);
        Button showAddButton = new Button(this);
        showAddButton.setText("Show ad");
        content.addView(smallBannerContainer);
        content.addView(largeBannerContainer);
        content.addView(showAddButton);
        setContentView(content);

        smallBannerAdd = new AddDisplayFromUIThread(this, smallBannerContainer, AddDisplayFromUIThread.AddType.Banner_Small);
        largeBannerAdd = new AddDisplayFromUIThread(this, largeBannerContainer, AddDisplayFromUIThread.AddType.Banner_large);
        interstitialAdd = new AddDisplayFromUIThread(this, null, AddDisplayFromUIThread.AddType.Interstitial);
        showAddButton.setOnClickListener(view -> interstitialAdd.DisplayIInterstitialAdd(random.nextInt(100)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        smallBannerAdd.Resume();
        largeBannerAdd.Resume();
        interstitialAdd.Resume();
    }

    @Override
    protected void onPause() {
        // The slots pause before the superclass does, the reverse of onResume, where the
        // superclass runs first.
        smallBannerAdd.Pause();
        largeBannerAdd.Pause();
        interstitialAdd.Pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The slots are torn down before super.onDestroy, in the same order as onPause.
        smallBannerAdd.Destroy();
        largeBannerAdd.Destroy();
        interstitialAdd.Destroy();
        super.onDestroy();
    }
}
