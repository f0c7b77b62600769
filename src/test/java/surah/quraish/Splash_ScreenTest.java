/*
 * Checks the launcher splash. Its three views start animations and its banner container holds an
 * AdView at once. After exactly 4000 ms of main-looper time it opens MainMenuActivity and
 * finishes. The menu is then built from that same intent, and its recordings layout must hold
 * three entries. A second test removes the network so the banner load fails and its error message
 * appears as a toast.
 */
package surah.quraish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: the launcher splash runs on into the main menu, as the app is started. */
@RunWith(RobolectricTestRunner.class)
public class Splash_ScreenTest {

    @Test
    public void splashShowsItsViewsThenOpensTheMainMenuAfter4000ms() {
        // Frames are held back, so the animations cannot run to their end while the looper is
        // idled below.
        ShadowChoreographer.setPaused(true);
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();

        assertNotNull(splash.findViewById(R.id.logo).getAnimation());
        assertNotNull(splash.findViewById(R.id.appName).getAnimation());
        assertNotNull(splash.findViewById(R.id.poweredBy).getAnimation());
        LinearLayout bannerContainer = splash.findViewById(R.id.banner_container);
        assertTrue(bannerContainer.getChildAt(0) instanceof AdView);

        // 3999 ms is one short of the delay, so nothing has started yet; the next 1 ms reaches
        // 4000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the menu from the splash's own intent follows the start-up path; the menu adds
        // one entry per recording, three here.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        assertEquals(3, ((LinearLayout) menu.findViewById(R.id.sounds)).getChildCount());
    }

    @Test
    public void aBannerThatFailsToLoadShowsItsErrorAsAToast() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the banner's load fails on the main looper with "Network Error",
        // which the splash shows prefixed with "Error: ".
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Splash_Screen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Error: Network Error", ShadowToast.getTextOfLatestToast());
    }
}
