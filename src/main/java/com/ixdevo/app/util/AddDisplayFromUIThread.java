/*
 * Loads and shows one ad slot (a small banner, a 300x250 banner or an interstitial) from AdMob or
 * Facebook Audience Network, trying the preferred network first and the other one on failure. The
 * constructor reads the per-kind priority, builds both networks' objects for the chosen kind and
 * calls LoadAdd. The listeners then set the loaded flags. On success they discard the other
 * network's object, and on failure they start the other network. DisplayIInterstitialAdd, Resume,
 * Pause and Destroy act on whatever objects and flags remain. Every public entry point except
 * Destroy does nothing while ads are blocked.
 */
package com.ixdevo.app.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddDisplayFromUIThread {
    /**
     * True means AdMob is tried first for that kind. DetectPriorityBetweenAdmobAndFacebook
     * overwrites these defaults before any load.
     */
    boolean isAdmobSmallBannerInPriority = true;
    boolean isAdmobLargeBannerInPriority = true;
    boolean isAdmobInterstitialInPriority = true;
    boolean isInterstiatialFallBackEnable = true;

    /**
     * Set only by the listener callbacks and cleared by LoadAdd. A success callback also clears
     * the other network's flag, so at most one flag of each pair is true after it.
     */
    boolean isFacebookInterstitialAddLoaded = false;
    boolean isAdmobInterstitialAddLoaded = false;

    boolean isFacebookBannerAddLoaded = false;
    boolean isAdmobBannerAddLoaded = false;

    /**
     * Holds whichever banner view is loading; each banner load empties it first so only one banner
     * sits in it.
     */
    private LinearLayout bannerAddContainer;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitialAdd;
    private com.facebook.ads.AdView facebookAdView;
    private AdView admobAdView;
    private com.google.android.gms.ads.AdRequest adRequest;
    /**
     * Kept separately from the banner request so the Facebook error path can reuse it to start the
     * AdMob fallback.
     */
    private com.google.android.gms.ads.AdRequest admobInterstitialAddRequest;
    private String addType;
    private Context addContext;

    /**
     * Values the constructor's addType is matched against to pick the slot kind.
     */
    public static class AddType {
        static public String Banner_Small = "banner_small";
        static public String Banner_large = "banner_large";
        static public String Interstitial = "interstitial";

    }

    com.google.android.gms.ads.AdListener admobInterstitialAdListener = new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdLoaded() {
            // Winning AdMob load destroys the Facebook interstitial, so DisplayIInterstitialAdd
            // can only show AdMob.
            isAdmobInterstitialAddLoaded = true;
            isFacebookInterstitialAddLoaded = false;


            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
                facebookInterstitialAd = null;

            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            isAdmobInterstitialAddLoaded = false;

            // The AdMob object is dropped here, so a later LoadAdd can only try Facebook for this
            // instance.
            if (admobInterstitialAdd != null) {
                admobInterstitialAdd = null;
            }

            // Requiring AdMob priority stops a loop: if Facebook then fails, its onError needs
            // priority false, so each load falls back at most once.
            if (isAdmobInterstitialInPriority == true && facebookInterstitialAd != null && fbInterstitialAdListener != null) {
                facebookInterstitialAd.loadAd(facebookInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(fbInterstitialAdListener)
                        .build());
            }
        }

        @Override
        public void onAdClosed() {

        }
    };

    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            isFacebookInterstitialAddLoaded = false;
            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
                facebookInterstitialAd = null;
            }

            // This mirrors DetectPriorityBetweenAdmobAndFacebook. For example, a country other
            // than "in" while the Facebook test is ongoing forced Facebook first, and it also
            // blocks the AdMob fallback here.
            if (isAdmobInterstitialInPriority == false && admobInterstitialAdd != null &&("in".equals(UtilityClass.getUserCountry(PersistentUser.GetApplicationContext())) || PersistentUser.isFaceBookInterstitialTestOngoing(PersistentUser.GetApplicationContext()) == false )) {
                admobInterstitialAdd.loadAd(admobInterstitialAddRequest);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isFacebookInterstitialAddLoaded = true;
            isAdmobInterstitialAddLoaded = false;
            // Dropping the AdMob object leaves Facebook as the only interstitial
            // DisplayIInterstitialAdd can show.
            if (admobInterstitialAdd != null) {
                admobInterstitialAdd = null;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

        }
    };



    AdListener admobBannerAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Destroying and nulling the Facebook view means later fallbacks through
            // LoadFacebookBanner find no view and do nothing.
            isFacebookBannerAddLoaded = false;
            isAdmobBannerAddLoaded = true;
            if (facebookAdView != null) {
                facebookAdView.destroy();
                facebookAdView = null;
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Falls back to Facebook only when AdMob was tried first. Together with the check in
            // fbBannerAdListener.onError, this allows at most one fallback per load.
            if ((addType == AddType.Banner_Small ? isAdmobSmallBannerInPriority : isAdmobLargeBannerInPriority) == true) {
                LoadFacebookBanner();
            }
        }

        @Override
        public void onAdClosed() {

        }
    };
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // This does not reset the loaded flags. It falls back to AdMob only when Facebook was
            // tried first.
            if (admobAdView != null && (addType == AddType.Banner_Small ? isAdmobSmallBannerInPriority : isAdmobLargeBannerInPriority) == false) {
                if (bannerAddContainer != null) {
                    LoadAdmobBanner();
                }
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isFacebookBannerAddLoaded = true;
            isAdmobBannerAddLoaded = false;
            // Nulling the AdMob view makes Resume and Pause skip it from now on.
            if (admobAdView != null) {
                admobAdView.destroy();
                admobAdView = null;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Banner priorities come straight from UtilityClass. Interstitial priority comes from it only
     * when the user country is "in" or no Facebook interstitial test is ongoing; otherwise
     * Facebook goes first.
     */
    private void DetectPriorityBetweenAdmobAndFacebook() {
         isAdmobSmallBannerInPriority = UtilityClass.isAdmobSmallBannerInPriority();
         isAdmobLargeBannerInPriority = UtilityClass.isAdmobLargeBannerInPriority();
        if("in".equals(UtilityClass.getUserCountry(PersistentUser.GetApplicationContext())) || PersistentUser.isFaceBookInterstitialTestOngoing(PersistentUser.GetApplicationContext()) == false) {
            isAdmobInterstitialInPriority = UtilityClass.isAdmobInterstitialInPriority();
        }else
        {
            isAdmobInterstitialInPriority = false;
        }
    }




    public AddDisplayFromUIThread(Context context, LinearLayout bannerAddContainer, String addType) {
        // With a null context or blocked ads, every field stays null, so later calls find nothing
        // to load or show.
        if (context != null) {
            if (PersistentUser.isAdvertisementBlocked(PersistentUser.GetApplicationContext()) == false) {
                // Audience Network is initialised before any Facebook ad object is created below.
                AudienceNetworkAds.initialize(context);
                DetectPriorityBetweenAdmobAndFacebook();
                this.addContext = context;
                this.bannerAddContainer = bannerAddContainer;
                this.addType = addType;
                if (this.addType == AddType.Interstitial) {
                    // Both networks' interstitials are built up front so either one can serve as
                    // the fallback.
                    facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this.addContext, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

                    admobInterstitialAddRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    admobInterstitialAdd = new com.google.android.gms.ads.InterstitialAd(this.addContext);
                    admobInterstitialAdd.setAdUnitId(PersistentUser.getAdmobInterstitialId(PersistentUser.GetApplicationContext()));
                    admobInterstitialAdd.setAdListener(admobInterstitialAdListener);

                } else if (this.addType == AddType.Banner_Small) {
                    admobAdView = new com.google.android.gms.ads.AdView(this.addContext);
                    adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    admobAdView.setAdListener(admobBannerAdListener);
                    admobAdView.setAdUnitId(PersistentUser.getAdmobBannerId(PersistentUser.GetApplicationContext()));
                    // A Facebook 50-height banner pairs with the standard AdMob BANNER size.
                    facebookAdView = new com.facebook.ads.AdView(this.addContext, PersistentUser.getFacebookSmallBannerId(PersistentUser.GetApplicationContext()), AdSize.BANNER_HEIGHT_50);
                    admobAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                } else if (addType == AddType.Banner_large) {
                    admobAdView = new com.google.android.gms.ads.AdView(this.addContext);
                    adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    admobAdView.setAdListener(admobBannerAdListener);

                    admobAdView.setAdUnitId(PersistentUser.getAdmobBannerId(PersistentUser.GetApplicationContext()));
                    // A Facebook 250-height rectangle pairs with a 300x250 AdMob size.
                    facebookAdView = new com.facebook.ads.AdView(this.addContext, PersistentUser.getFacebookLargeBannerId(PersistentUser.GetApplicationContext()), AdSize.RECTANGLE_HEIGHT_250);
                    admobAdView.setAdSize(new com.google.android.gms.ads.AdSize(300, 250));
                }
                // The first load starts as soon as construction finishes.
                LoadAdd();
            }
        }
    }

    /**
     * Clears all four loaded flags so Display and Resume never act on an earlier ad, then starts
     * the preferred network. If the preferred object is missing, it goes straight to the other
     * one. Example: small banner with AdMob priority false loads Facebook; if Facebook errors,
     * fbBannerAdListener loads AdMob.
     */
    public void LoadAdd() {
        isFacebookInterstitialAddLoaded = false;
        isAdmobInterstitialAddLoaded = false;

        isFacebookBannerAddLoaded = false;
        isAdmobBannerAddLoaded = false;

        if (PersistentUser.isAdvertisementBlocked(PersistentUser.GetApplicationContext()) == false) {
            if (addType == AddType.Banner_Small) {
                if (isAdmobSmallBannerInPriority == true && admobAdView != null && bannerAddContainer != null && adRequest != null) {
                    LoadAdmobBanner();
                } else if (facebookAdView != null && bannerAddContainer != null && fbBannerAdListener != null) {
                    LoadFacebookBanner();
                }
            } else if (addType == AddType.Banner_large) {
                if (isAdmobLargeBannerInPriority == true && admobAdView != null && bannerAddContainer != null && adRequest != null) {
                    LoadAdmobBanner();
                } else if (facebookAdView != null && bannerAddContainer != null && fbBannerAdListener != null) {
                    LoadFacebookBanner();
                }

            } else if (addType == AddType.Interstitial) {
                if (isAdmobInterstitialInPriority == true && admobInterstitialAdd != null && admobInterstitialAddRequest != null) {
                    admobInterstitialAdd.loadAd(admobInterstitialAddRequest);
                } else if (facebookInterstitialAd != null && fbInterstitialAdListener != null) {
                    facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(fbInterstitialAdListener).build());
                }
            }
        }
    }


    /**
     * Swaps the AdMob view into the container, then requests an ad. Exceptions are caught and
     * ignored, so a throw here starts no fallback.
     */
    private void LoadAdmobBanner() {
        if (addContext != null) {
            if (bannerAddContainer != null) {
                if (admobAdView != null) {
                    try {
                        // Removes the other network's view before adding this one.
                        bannerAddContainer.removeAllViewsInLayout();
                        bannerAddContainer.addView(admobAdView);
                        admobAdView.loadAd(adRequest);
                    } catch (Exception x) {

                    }
                }
            }
        }
    }

    /**
     * The Facebook banner gets its listener through the load config on every call, so errors and
     * successes reach fbBannerAdListener.
     */
    private void LoadFacebookBanner() {

        if (addContext != null) {
            if (bannerAddContainer != null) {
                if (facebookAdView != null) {
                    try {
                        bannerAddContainer.removeAllViewsInLayout();
                        bannerAddContainer.addView(facebookAdView);
                        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(fbBannerAdListener).build());
                    } catch (Exception x) {

                    }
                }
            }
        }
    }


    /**
     * AdMob wins whenever its interstitial loaded. Facebook is shown only when range exceeds 30:
     * range 30 shows nothing, while 31 shows it.
     */
    public void DisplayIInterstitialAdd(int range) {
        if (PersistentUser.isAdvertisementBlocked(PersistentUser.GetApplicationContext()) == false) {
            if (addType == AddType.Interstitial) {
                if (isAdmobInterstitialAddLoaded && admobInterstitialAdd != null) {
                    admobInterstitialAdd.show();

                } else if (isFacebookInterstitialAddLoaded && facebookInterstitialAd != null && range > 30) {
                    facebookInterstitialAd.show();
                }
            }
        }
    }

    public void Destroy() {
        // addContext is set only when the ads were created, so ads blocked later still get released.
        if (addContext != null) {
            // Each object is null-checked because a success callback may have destroyed and nulled
            // the other network's object.
            if (admobAdView != null) {
                admobAdView.destroy();
            }
            if (facebookAdView != null) {
                facebookAdView.destroy();
            }

            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
            }
        }
    }

    /**
     * Only the AdMob banner is resumed, and only when it is the banner that loaded.
     */
    public void Resume() {
        if (PersistentUser.isAdvertisementBlocked(PersistentUser.GetApplicationContext()) == false) {
            if (addType == AddType.Banner_Small || addType == AddType.Banner_large) {
                if (admobAdView != null) {
                    if (isAdmobBannerAddLoaded == true) {
                        admobAdView.resume();
                    }
                }
            }
        }
    }

    public void Pause() {
        if (PersistentUser.isAdvertisementBlocked(PersistentUser.GetApplicationContext()) == false) {
            // Pauses the AdMob view whenever AdMob has priority for that banner kind, whether or
            // not it loaded. If Facebook won, the view is null and nothing happens.
            if (addType == AddType.Banner_Small && isAdmobSmallBannerInPriority == true) {
                if (admobAdView != null) {
                    admobAdView.pause();

                }
            }
            if (addType == AddType.Banner_large && isAdmobLargeBannerInPriority == true) {
                if (admobAdView != null) {
                    admobAdView.pause();
                }
            }
        }
    }
}
