// Stand-in for the ad SDK (not served by any registry here): the load config of buildLoadAdConfig(),
// and the load itself. It sends nothing anywhere: with a connected network the ad counts as loaded,
// without one the load fails, and the listener hears of it on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    /** Reports the load of ad to listener, if any, and returns at once. */
    static void load(Context context, final Ad ad, final AdListener listener) {
        // Without a listener nothing happens here; the SDK still loads.
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        final boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError("Network Error"));
                }
            }
        });
    }
}
