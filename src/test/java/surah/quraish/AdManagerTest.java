/*
 * Checks AdManager's ad gating through its static fields. SDK initialization follows the network.
 * An interstitial is shown only after its load listener has run on the main looper. Without a
 * connected network nothing initializes, loads or joins a layout. The tests write those statics
 * directly before acting, so each result depends only on what the test itself set.
 */
package surah.quraish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void withANetworkTheSdkInitializesAndAnInterstitialIsShownOnlyAfterItsListenerSawItLoad() {
        AdManager.initializeFacebook(app);
        assertTrue(AudienceNetworkAds.isInitialized(app));

        // A one-element array lets the anonymous subclass count its show() calls.
        final int[] shown = {0};
        InterstitialAd recorder = new InterstitialAd(app, "recorder") {
            @Override
            public boolean show() {
                shown[0]++;
                return true;
            }
        };
        // With the flag cleared, show() is not called on the held ad even though one is set, so
        // the count stays 0.
        AdManager.interstitialAdCheck = false;
        AdManager.mFacebookInterstitial = recorder;
        AdManager.showFacebookInterstitialAd(app);
        assertEquals(0, shown[0]);

        // The load reports to its listener through a post to the main looper, so the flag flips
        // only once that looper is idled.
        AdManager.loadFacebookInterstitial(app);
        assertFalse(AdManager.interstitialAdCheck);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.interstitialAdCheck);

        // The recorder is set again so the count below is taken on it, whatever the load left in
        // the field.
        AdManager.mFacebookInterstitial = recorder;
        AdManager.showFacebookInterstitialAd(app);
        assertEquals(1, shown[0]);
    }

    @Test
    public void withNoConnectedNetworkNothingInitializesOrLoads() {
        // Robolectric's ConnectivityManager then reports no active network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(AdManager.isNetworkAvailable(app));

        AdManager.initializeFacebook(app);
        assertFalse(AudienceNetworkAds.isInitialized(app));

        AdManager.interstitialAdCheck = false;
        AdManager.bannerAdCheck = false;
        LinearLayout layout = new LinearLayout(app);
        AdManager.loadFacebookInterstitial(app);
        // After idling, both flags stay false and the layout has no children: no listener ran and
        // no banner view was added.
        AdManager.loadFacebookBanner(app, layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.interstitialAdCheck);
        assertFalse(AdManager.bannerAdCheck);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void aFailedConnectivityLookupMeansNoNetwork() {
        // Every system-service lookup on this context returns null, so isNetworkAvailable must
        // treat a missing ConnectivityManager as offline rather than fail.
        Context noService = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        assertFalse(AdManager.isNetworkAvailable(noService));
    }
}
