package surah.quraish;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Tells Robolectric's MediaPlayer the length of a raw recording, as a device would decode it. */
final class Recordings {

    static void register(int rawId, int durationMs) {
        // This URI must match the one the screens build from the package name and raw id.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://surah.quraish/" + rawId),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }
}
