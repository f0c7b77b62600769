/*
 * Shows an animated splash screen with a rectangle banner ad, then opens MainMenuActivity after a
 * fixed delay. onCreate attaches and loads the AdView with a listener that toasts load errors. It
 * also posts the switch to the main menu on the activity's handler, animates the logo, name and
 * credit views, and hides the system bars on KitKat and later.
 */
package surah.quraish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Splash_Screen extends AppCompatActivity {

    private AdView adView;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash__screen);

        ImageView logo = findViewById(R.id.logo);
        TextView appName = findViewById(R.id.appName);
        TextView poweredBy = findViewById(R.id.poweredBy);

        // Placement id comes from a string resource; the ad uses the SDK's 250-high rectangle
        // size.
        adView = new AdView(this, getString(R.string.facebook_rectangle_banner), AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // The view is attached before any load, so the ad appears as soon as it arrives without
        // listener work.
        adContainer.addView(adView);

        adView.loadAd();

        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Toast.makeText(
                        Splash_Screen.this,
                        "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };


        // This load carries the listener, so load errors reach the toast.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        // 4000 ms, so the splash stays up about four seconds unless the activity is destroyed
        // first.
        final int SPLASH_DISPLAY_LENGTH = 4000;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(Splash_Screen.this, MainMenuActivity.class);
                Splash_Screen.this.startActivity(mainIntent);

                // Finishing takes the splash off the back stack, so back from the main menu does
                // not return here.
                Splash_Screen.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

        Animation logoanim = AnimationUtils.loadAnimation(this,R.anim.splashscreenanimation);
        // One Animation object drives all three views, so they animate together.
        logo.startAnimation(logoanim);
        appName.startAnimation(logoanim);
        poweredBy.startAnimation(logoanim);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            // Sticky immersive fullscreen with hidden navigation; the layout flags let content
            // extend under the bars, so it does not jump when they briefly reappear.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    @Override
    protected void onDestroy() {
        // Destroying the banner here frees the ad view together with the activity; leaving the
        // splash early cancels the pending main menu.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
