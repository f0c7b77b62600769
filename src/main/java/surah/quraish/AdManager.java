/*
 * Holds the app's ad state in static fields and wraps the Audience Network SDK for banner and
 * interstitial ads. Each load method first destroys the ad it replaces, then builds a new one from
 * a string-resource placement id and loads it with a listener. BannerAdListener and
 * InterstitialAdListener write each outcome back into the static check flags.
 * showFacebookInterstitialAd reads those flags, so it shows an ad only after a load has reported
 * success.
 */
package surah.quraish;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

public class AdManager {

    public static SharedPreferences prefs;

    public static AdView mFacebookBanner;
    public static InterstitialAd mFacebookInterstitial;

    public static NativeAd facebookLargeNative;
    public static NativeBannerAd facebookMediumnative;

    /**
     * Set by InterstitialAdListener: true after a load succeeds, false after an error.
     */
    public static boolean interstitialAdCheck;
    /**
     * Set the same way by BannerAdListener for the banner.
     */
    public static boolean bannerAdCheck;


    /**
     * Clears the field after destroying the view, so the next load starts from null; SDK
     * exceptions are printed and swallowed.
     */
    private static void destroyFacebookBanner() {
        try {
            if (mFacebookBanner != null) {
                mFacebookBanner.destroy();
                mFacebookBanner = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void destroyFacebookInterstitial() {
        try {
            if (mFacebookInterstitial != null) {
                mFacebookInterstitial.destroy();
                mFacebookInterstitial = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void initializeFacebook(final Context context) {

        if (isNetworkAvailable(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when the
     * ConnectivityManager lookup throws.
     */
    public static Boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * The load is handed a BannerAdListener that holds the layout, and adds the banner to it once
     * an ad loads.
     */
    public static void loadFacebookBanner(final Context context, final LinearLayout layout) {
        // The listener reads the static field only when an ad arrives, so it adds whichever banner
        // the field holds at that moment.
        destroyFacebookBanner();
        // Instantiate an AdView object.
        mFacebookBanner = new AdView(context, context.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        BannerAdListener bannerAdListener = new BannerAdListener();
        bannerAdListener.layout = layout;

        // Request an ad
        mFacebookBanner.loadAd(mFacebookBanner.buildLoadAdConfig().withAdListener(bannerAdListener).build());
    }

    public static void loadFacebookInterstitial(Context context) {
        destroyFacebookInterstitial();
        // Instantiate an InterstitialAd object.
        AudienceNetworkAds.isInitialized(context);
        mFacebookInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.facebook_interstitial));

        mFacebookInterstitial.loadAd(mFacebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener()).build());
    }


    /**
     * Shows the interstitial only while interstitialAdCheck is true; the return value is null in
     * every case.
     */
    public static InterstitialAd showFacebookInterstitialAd(Context context) {

        if (interstitialAdCheck) {

            mFacebookInterstitial.show();

        }
        return null;
    }

}
