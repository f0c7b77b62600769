package surah.quraish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Opens the reading screen for one of four page sets, or the player for one recording, with a
 * banner at the bottom.
 */
public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Each reading button's tag is its page set, the "stuff2" extra; reading starts on page 1.
        View.OnClickListener readingListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, Surat_Main.class);
                intent.putExtra("stuff", "1");
                // The tag must be a String, as "1" to "4"; any other type throws
                // ClassCastException here.
                intent.putExtra("stuff2", (String) v.getTag());
                openScreen(intent);
            }
        };
        findViewById(R.id.arabic).setOnClickListener(readingListener);
        findViewById(R.id.english).setOnClickListener(readingListener);
        findViewById(R.id.urdu).setOnClickListener(readingListener);
        findViewById(R.id.benefits).setOnClickListener(readingListener);

        // Each recording entry's tag is its index in DataGenerator.
        View.OnClickListener soundListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, PlayerActivity.class);
                // The cast unboxes the Integer tag set in the loop below; a view without a tag
                // would throw NullPointerException.
                intent.putExtra("filePosition", (int) v.getTag());
                openScreen(intent);
            }
        };
        LinearLayout sounds = findViewById(R.id.sounds);
        List<SoundModel> soundModels = DataGenerator.getSounds(this);
        for (int i = 0; i < soundModels.size(); i++) {
            ImageView entry = new ImageView(this);
            entry.setImageResource(soundModels.get(i).image);
            // The index is read back as filePosition, so entries must stay in DataGenerator's
            // order.
            entry.setTag(i);
            entry.setOnClickListener(soundListener);
            sounds.addView(entry);
        }

        AdManager.loadFacebookBanner(this, findViewById(R.id.banner_container));
    }

    private void openScreen(Intent intent) {
        // The interstitial is asked for first, on every screen this menu opens.
        AdManager.showFacebookInterstitialAd(this);
        startActivity(intent);
    }
}
