/*
 * Holds parallel resource tables: index i of fileNames is a raw audio resource and index i of
 * selectionBg is its matching image, so both arrays must stay in the same order.
 */
package surah.quraish;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    public static int[] fileNames = new int[]{
            R.raw.surah,
            R.raw.english,
            R.raw.urdu};


    public static int[] selectionBg = new int[]{
            R.drawable.recitation,
            R.drawable.english_trans,
            R.drawable.urdu_trans
    };

    /**
     * Builds one SoundModel per audio entry with only its image set, so selectionBg needs at least
     * as many entries as fileNames.
     */
    public static List<SoundModel> getSounds(Context context) {

        List<SoundModel> data = new ArrayList<>();

        for (int i = 0; i < fileNames.length; i++) {
            SoundModel obj = new SoundModel();

            obj.image = selectionBg[i];

            data.add(obj);
        }
        return data;
    }


}
