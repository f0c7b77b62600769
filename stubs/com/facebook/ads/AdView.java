// Stand-in for the ad SDK (not served by any registry here): a banner that is a plain grey box of
// its size's height, and loads as LoadAdConfig says.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig());
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.load(getContext(), this, config.listener);
    }

    /**
     * Does nothing here, unlike the SDK, which frees the ad.
     */
    public void destroy() {
    }
}
