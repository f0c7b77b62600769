/*
 * Exercises PlayerActivity under Robolectric, where MediaPlayer playback advances with the main
 * looper's clock. Each test registers lengths for the three raw recordings and opens the player at
 * a filePosition. It then reads the private player field mp by reflection and checks images,
 * times, buttons, volume and teardown against it. Playback starts on open. imageButton1 toggles
 * play and pause, imageButton3 and imageButton2 move forward and back 5000 ms, and imageButton4
 * stops.
 */
package surah.quraish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
public class PlayerActivityTest {

    /**
     * Runs the activity through setup with the filePosition extra and returns the controller, so a
     * test can also recreate it.
     */
    private static ActivityController<PlayerActivity> start(int filePosition) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("filePosition", filePosition);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private PlayerActivity open(int filePosition) {
        return start(filePosition).get();
    }

    /**
     * mp is private, so it is read by reflection; the test then acts on the same MediaPlayer the
     * activity drives.
     */
    private static MediaPlayer playerOf(PlayerActivity player) {
        return ReflectionHelpers.getField(player, "mp");
    }

    private static String textOf(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Without these registrations the shadow MediaPlayer has no duration for the raw resources.
     * With these lengths convertMillis gives 2:5, 1:2:5 and 1:5 for the three.
     */
    @Before
    public void registerRecordings() {
        Recordings.register(R.raw.surah, 125000);
        Recordings.register(R.raw.english, 3725000);
        Recordings.register(R.raw.urdu, 65000);
    }

    @Test
    public void filePositionPicksTheRecordingAndItsImageAndPlaysAtOnce() {
        // Position 1 is expected to give the english_trans image and the 3725000 ms English
        // recording.
        PlayerActivity player = open(1);
        MediaPlayer mp = playerOf(player);

        assertEquals(R.drawable.english_trans,
                shadowOf(((ImageView) player.findViewById(R.id.imgdua)).getDrawable()).getCreatedFromResId());
        // Only the English recording lasts 1:2:5.
        assertEquals("1:2:5", textOf(player, R.id.endText));
        assertTrue(mp.isPlaying());
        ImageButton play = player.findViewById(R.id.imageButton1);
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void skipStopAndTimes() {
        PlayerActivity player = open(0);
        MediaPlayer mp = playerOf(player);
        // Ten seconds of looper time both advance playback and run the refresh several times. The
        // last refresh may trail the player, so progress is bounded rather than exact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The once-a-second refresh shows where playback is.
        int progress = ((SeekBar) player.findViewById(R.id.seekBar1)).getProgress();
        assertTrue(progress > 9000 && progress <= mp.getCurrentPosition());
        assertEquals(PlayerActivity.convertMillis(progress), textOf(player, R.id.startText));

        int position = mp.getCurrentPosition();
        // Forward 5000 ms and then back 5000 ms return to the same position; idling after each
        // click runs any posted work first.
        player.findViewById(R.id.imageButton3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position + 5000, mp.getCurrentPosition());
        player.findViewById(R.id.imageButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, mp.getCurrentPosition());

        // Stop leaves the player not playing, back at 0, with the button showing play.
        player.findViewById(R.id.imageButton4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mp.isPlaying());
        assertEquals(0, mp.getCurrentPosition());
        ImageButton play = player.findViewById(R.id.imageButton1);
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void afterPlayingToTheEndTheButtonsStillWork() {
        PlayerActivity player = open(2);
        MediaPlayer mp = playerOf(player);
        // As on a device, a call on a released player throws.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Idles long enough for the recording at position 2 to play to its end and for completion
        // handling to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        ImageButton play = player.findViewById(R.id.imageButton1);
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Moving forward and then pressing play on a completed player must not throw and must
        // restart playback.
        player.findViewById(R.id.imageButton3).performClick();
        play.performClick();
        assertTrue(mp.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rotationReleasesTheOldPlayerAndStopsItsRefresh() {
        ActivityController<PlayerActivity> controller = start(0);
        PlayerActivity old = controller.get();
        // recreate destroys the old activity and builds a new one, as a rotation does. The old
        // player must reach END, its handler must hold nothing, and the new one must be playing.
        controller.recreate();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playerOf(old)).getState());
        Handler handler = ReflectionHelpers.getField(old, "mHandler");
        // hasMessagesOrCallbacks is a hidden Handler method reached by reflection; false means no
        // refresh runnable is still queued.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(handler, "hasMessagesOrCallbacks"));
        assertTrue(playerOf(controller.get()).isPlaying());
    }

    @Test
    public void theVolumeBarSetsTheMusicStream() {
        PlayerActivity player = open(2);
        AudioManager audio = player.getSystemService(AudioManager.class);
        SeekBar volume = player.findViewById(R.id.seekBar2);
        // The bar's range is the music stream's own maximum, so progress maps directly to a volume
        // index.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());

        // Setting progress fires the bar's change listener, which sets the music stream volume to
        // 3.
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backTextStopsAndBackKeyReleases() {
        PlayerActivity player = open(0);
        // tvBack stops the player, leaving it STOPPED rather than released, and finishes; the back
        // key below releases it to END.
        player.findViewById(R.id.tvBack).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(playerOf(player)).getState());
        assertTrue(player.isFinishing());

        player = open(0);
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playerOf(player)).getState());
        assertTrue(player.isFinishing());
    }

    @Test
    public void convertMillisWithAndWithoutHours() {
        // 3725000 ms is 1 h 2 min 5 s, shown unpadded as 1:2:5; 65000 ms has no hours and gives
        // 1:5.
        assertEquals("1:2:5", PlayerActivity.convertMillis(3725000));
        assertEquals("1:5", PlayerActivity.convertMillis(65000));
    }
}
