/*
 * Drives the main menu under Robolectric and checks the intents it starts and the banner it hosts.
 * Reading buttons must open Surat_Main with stuff "1" and stuff2 "1" to "4" in button order. Each
 * recording entry must show its selectionBg image and open PlayerActivity with its index. A banner
 * loaded with a network must end up as the first child of the banner layout.
 */
package surah.quraish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void readingChoicesAndRecordingsOpenTheirScreens() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);

        int[] choices = {R.id.arabic, R.id.english, R.id.urdu, R.id.benefits};
        for (int i = 0; i < choices.length; i++) {
            menu.findViewById(choices[i]).performClick();
            // getNextStartedActivity pops started intents in order, so each click's intent is read
            // before the next click.
            Intent reading = shadowOf(menu).getNextStartedActivity();
            assertEquals(Surat_Main.class.getName(), reading.getComponent().getClassName());
            assertEquals("1", reading.getStringExtra("stuff"));
            // Button i must carry stuff2 String.valueOf(i + 1), for example "3" for urdu at i = 2.
            assertEquals(String.valueOf(i + 1), reading.getStringExtra("stuff2"));
        }

        LinearLayout sounds = menu.findViewById(R.id.sounds);
        // Child i of the sounds layout is checked against DataGenerator's i-th image and must open
        // the player with filePosition i.
        for (int i = 0; i < DataGenerator.fileNames.length; i++) {
            ImageView entry = (ImageView) sounds.getChildAt(i);
            assertEquals(DataGenerator.selectionBg[i], shadowOf(entry.getDrawable()).getCreatedFromResId());
            entry.performClick();
            Intent player = shadowOf(menu).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(i, player.getIntExtra("filePosition", -1));
        }
    }

    @Test
    public void aLoadedBannerIsAddedToTheMenusBannerLayout() {
        // Cleared first because the flag is static and an earlier test may have left it true.
        AdManager.bannerAdCheck = false;
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // The banner's load reports on the main looper, so idling lets its listener add the view
        // and set the flag.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout banner = menu.findViewById(R.id.banner_container);
        assertSame(AdManager.mFacebookBanner, banner.getChildAt(0));
        assertTrue(AdManager.bannerAdCheck);
    }
}
