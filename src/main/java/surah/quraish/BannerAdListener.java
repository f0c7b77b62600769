/*
 * Receives banner load results from AdManager.loadFacebookBanner, records success or failure in
 * AdManager.bannerAdCheck and, on success, adds the static banner to the layout that AdManager
 * assigned.
 */
package surah.quraish;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class BannerAdListener  implements AdListener {
    LinearLayout layout;


    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.bannerAdCheck = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.bannerAdCheck = true;
        layout.addView(AdManager.mFacebookBanner);
        // Ad loaded callback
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
