// Stand-in for the ad SDK (not served by any registry here): a full-screen ad that loads as
// LoadAdConfig says and whose show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.load(context, this, config.listener);
    }

    /**
     * Never shows anything; the SDK returns true when shown.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
