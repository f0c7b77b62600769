package surah.quraish;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Keeps AdManager.interstitialAdCheck in step with the load result, so showFacebookInterstitialAd
 * only shows an ad that is ready.
 */
class InterstitialAdListener  implements AdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        // Cleared on error so a failed load is never shown.
        AdManager.interstitialAdCheck=false;
        Log.e("ADDDDDS","Interstitial ad failed to load: " + adError.getErrorMessage());
        // Interstitial ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {

        AdManager.interstitialAdCheck=true;

        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {

        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
