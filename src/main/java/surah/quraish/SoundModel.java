/*
 * Holds one list entry's drawable resource id, filled in by DataGenerator.getSounds.
 */
package surah.quraish;

public class SoundModel {
    public int image;

}
