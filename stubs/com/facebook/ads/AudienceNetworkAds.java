// Stand-in for the ad SDK (not served by any registry here): remembers which app initialized it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context initializedApp;

    /**
     * Only records the app here; the SDK actually initializes.
     */
    public static void initialize(Context context) {
        initializedApp = context.getApplicationContext();
    }

    public static boolean isInitialized(Context context) {
        return initializedApp != null && initializedApp == context.getApplicationContext();
    }
}
