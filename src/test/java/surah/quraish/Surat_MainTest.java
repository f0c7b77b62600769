/*
 * Exercises the reading screen Surat_Main under Robolectric. It covers the page set chosen by
 * stuff2, the recitation player's controls and refresh, release on close, the share chooser and
 * convertMillis. Unlike the player screen it opens paused, and its mediaPlayer field is read
 * directly. Only the raw recitation's 125000 ms length is registered; the end text and the seek
 * bar's maximum both come from it.
 */
package surah.quraish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Surat_MainTest {

    /**
     * Every test passes stuff "1", as the menu does, and varies only stuff2.
     */
    private static ActivityController<Surat_Main> start(String stuff2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Surat_Main.class)
                .putExtra("stuff", "1").putExtra("stuff2", stuff2);
        return Robolectric.buildActivity(Surat_Main.class, intent).setup();
    }

    private Surat_Main open(String stuff2) {
        return start(stuff2).get();
    }

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Before
    public void registerRecitation() {
        Recordings.register(R.raw.surah, 125000);
    }

    @Test
    public void thePagerShowsTheSetThatStuff2Picks() {
        // Set "4" has a single page, benefits1, so the adapter's count is 1 and the pager's first
        // child is that image.
        ViewPager pager = open("4").findViewById(R.id.myViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(R.drawable.benefits1, drawableOf((ImageView) pager.getChildAt(0)));
    }

    @Test
    public void playPauseSeekAndPlaybackEnd() {
        Surat_Main reading = open("1");
        ImageButton play = reading.findViewById(R.id.imageButton1);
        SeekBar seekBar = reading.findViewById(R.id.seekBar1);
        // 125000 ms has no hours, so convertMillis gives 2:5; the seek bar's maximum is the same
        // duration in ms.
        assertEquals("2:5", ((TextView) reading.findViewById(R.id.endText)).getText().toString());
        assertEquals(125000, seekBar.getMax());
        assertEquals(R.drawable.play, drawableOf(play));

        play.performClick();
        assertTrue(reading.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, drawableOf(play));
        // Three seconds of looper time move playback to 3000 ms, and the refresh copies that into
        // the bar and into the start text 0:3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3000, seekBar.getProgress());
        assertEquals("0:3", ((TextView) reading.findViewById(R.id.startText)).getText().toString());

        play.performClick();
        assertFalse(reading.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, drawableOf(play));

        play.performClick();
        // 125 s more from 3000 ms runs past the end, so completion puts the player back at 0 and
        // the button back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals(0, reading.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.play, drawableOf(play));

        // Back only stops the player, leaving it STOPPED; release comes with destroy, as the next
        // test checks.
        reading.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(reading.mediaPlayer).getState());
    }

    @Test
    public void closingReleasesThePlayerAndStopsTheRefresh() {
        ActivityController<Surat_Main> controller = start("1");
        Surat_Main reading = controller.get();
        // pause, stop and destroy run in order, as when the screen is closed. destroy must release
        // the player to END and leave the handler's queue empty.
        controller.pause().stop().destroy();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(reading.mediaPlayer).getState());
        Handler handler = ReflectionHelpers.getField(reading, "mHandler");
        // hasMessagesOrCallbacks is a hidden Handler method reached by reflection; false means no
        // refresh is still queued.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(handler, "hasMessagesOrCallbacks"));
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        Surat_Main reading = open("1");
        reading.findViewById(R.id.share).performClick();

        // The share button starts a chooser wrapping an intent whose EXTRA_TEXT holds the app name
        // on its own line and ends with the store listing's query for this package.
        Intent chooser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("\nSurah Quraish\n"));
        assertTrue(text.endsWith("details?id=surah.quraish&feature=search_result"));
    }

    @Test
    public void convertMillisWithAndWithoutHours() {
        assertEquals("1:2:5", Surat_Main.convertMillis(3725000));
        // 125000 ms is 2 min 5 s; with no hours only minutes and seconds are shown, unpadded.
        assertEquals("2:5", Surat_Main.convertMillis(125000));
    }
}
