/*
 * Shows an audio player screen for one bundled recitation track beside a pager of page images,
 * with a bottom banner ad and a share action. onCreate reads a start page and an image-set key
 * from the launching intent, picks one of the drawable arrays, wraps each drawable in an
 * ImageModel and hands the list to the pager adapter. It then creates the MediaPlayer, ties the
 * seek bar to it in milliseconds and starts a once-a-second UI refresh through mHandler. onDestroy
 * stops and releases the player and cancels that refresh, and the play button and share view send
 * their clicks to onClick.
 */
package surah.quraish;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class Surat_Main extends Activity implements View.OnClickListener, Runnable {

    private Surat_Main act;
    private LinearLayout medialayout;
    TextView startText;
    TextView endText;
    ImageButton playButton;
    private SeekBar seekBar;
    private ViewPager mPager;
    /**
     * Static, so the value is shared by every instance and outlives this activity; onCreate
     * overwrites it from the intent each time.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    private int[] myImageList;
    private ArrayList<ImageModel> imageModelArrayList;

    /**
     * Each set holds a single drawable here, so the pager shows one page whichever set is chosen.
     */
    private int[] arabicImages = new int[]{R.drawable.arabic1};
    private int[] englishImages = new int[]{R.drawable.eng1};
    private int[] urduImages = new int[]{R.drawable.urdu1};
    private int[] benefitsImages = new int[]{R.drawable.benefits1};

    /**
     * Splits milliseconds into hours, minutes and seconds with no zero padding, and drops the
     * hours field when it is zero; for example 125000 ms gives seconds 125 % 60 = 5 and minutes 2,
     * so the result is "2:5".
     */
    public static String convertMillis(long milliSeconds) {


        long seconds = (milliSeconds / 1000) % 60;

        long minutes = (milliSeconds / 60000) % 60;

        long hours = milliSeconds / 3600000;

        return (hours > 0 ? hours + ":" : "") + minutes + ":" + seconds;
    }

    private void init() {
        mPager = findViewById(R.id.myViewPager);
        mPager.setAdapter(new SlidingImage_Adapter(act, imageModelArrayList));
        // The start page from the intent is treated as 1-based, so "1" selects pager item 0.
        mPager.setCurrentItem(currentPage - 1, true);

        NUM_PAGES = imageModelArrayList.size();

    }

    /**
     * Maps the intent's key "1" to "4" onto the Arabic, English, Urdu or benefits images; any
     * other key leaves myImageList unchanged, which is null on first use.
     */
    private void selectImageList(String imageSet) {
        switch (imageSet) {
            case "1":
                myImageList = arabicImages;
                break;
            case "2":
                myImageList = englishImages;
                break;
            case "3":
                myImageList = urduImages;
                break;
            case "4":
                myImageList = benefitsImages;
                break;
        }
    }

    /**
     * Must run after selectImageList, because it reads myImageList to build one ImageModel per
     * drawable, in array order.
     */
    private ArrayList<ImageModel> populateList() {

        ArrayList<ImageModel> list = new ArrayList<>();

        for (int i = 0; i < myImageList.length; i++) {
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable(myImageList[i]);
            list.add(imageModel);
        }
        return list;
    }

    /**
     * Builds a greeting, the given app name and a store link ending in the given package name,
     * then opens the system share chooser with it as plain text.
     */
    private String showShareOption(String one, String two) {
        String message = "";
        message += "Assalam O Aliakum";
        message += "\n";
        message += one;
        message += "https://play.google.com/store/apps/details?id=";
        message += two;
        message += "&feature=search_result";


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "Share Using"));
        return message;
    }


    MediaPlayer mediaPlayer;
    private AdView bannerFAN;
    private final Handler mHandler = new Handler();

    public void onBackPressed() {

        mediaPlayer.stop();
        super.onBackPressed();

    }

    /**
     * Play/pause toggle: the button icon shows the action the next tap will take, so it shows play
     * while paused and pause while playing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.imageButton1) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton = findViewById(R.id.imageButton1);
                playButton.setImageResource(R.drawable.play);
            } else {
                mediaPlayer.start();
                playButton = findViewById(R.id.imageButton1);
                playButton.setImageResource(R.drawable.pause);
            }
        } else if (v.getId() == R.id.share) {
            showShareOption(getString(R.string.app_name) + "\n", getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surat_main);
        act = this;
        AdManager.initializeFacebook(Surat_Main.this);
        if (!AdManager.interstitialAdCheck) {
            AdManager.loadFacebookInterstitial(act);

        }
        bannerFAN = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adcontainer = findViewById(R.id.adViewBottom);
        adcontainer.addView(bannerFAN);
        bannerFAN.loadAd();
        Intent i = getIntent();
        // Receiving the Data
        String startPage = i.getExtras().getString("stuff");
        String imageSet = i.getExtras().getString("stuff2");

        currentPage = Integer.parseInt(startPage);
        // The order matters: the list is chosen, then turned into models, then given to the pager
        // by init.
        selectImageList(imageSet);
        imageModelArrayList = populateList();
        init();
        medialayout = findViewById(R.id.medi);
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);
        playButton = findViewById(R.id.imageButton1);
        try {
            // A new activity instance starts with mediaPlayer null, so this check only stops a
            // player left over on the same instance.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer = MediaPlayer.create(this, R.raw.surah);

            playButton.setImageResource(R.drawable.play);


        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer player) {
                // Rewinds when the track ends so the next tap on play starts from the beginning,
                // and resets the icon to play.
                player.seekTo(0);
                playButton.setImageResource(R.drawable.play);
            }
        });
        String totalDuration = convertMillis(mediaPlayer.getDuration());
        if (!totalDuration.isEmpty())
            endText.setText(totalDuration);

        /****  SeekBar ****/
        seekBar = findViewById(R.id.seekBar1);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        // The maximum is the duration in milliseconds, the same unit as getCurrentPosition and
        // seekTo, so progress values pass straight to the player.
        seekBar.setMax(mediaPlayer.getDuration());

        // Runs once right away, then reposts itself through mHandler every 1000 ms to refresh the
        // bar and elapsed time, until onDestroy removes it.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        int mCurrentPosition = mediaPlayer.getCurrentPosition();
                        seekBar.setProgress(mCurrentPosition);
                        String currentDuration = convertMillis(mCurrentPosition);
                        if (!currentDuration.isEmpty()) {
                            startText.setText(currentDuration);
                        }
                    }
                    mHandler.postDelayed(this, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the timer's own setProgress calls, which would otherwise
                // seek the player to where it already is.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }
        });

        playButton.setOnClickListener(act);
        findViewById(R.id.share).setOnClickListener(act);


    }

    @Override
    protected void onDestroy() {

        mediaPlayer.stop();
        mediaPlayer.release();
        // Removes the self-reposting refresh runnable, so it stops touching the player after
        // release.
        mHandler.removeCallbacksAndMessages(null);
        bannerFAN.destroy();
        super.onDestroy();

    }

    /**
     * Polls the player once a second and moves the seek bar until the position reaches the
     * duration taken at the start; any exception, including an interrupt during sleep, ends the
     * loop.
     */
    @Override
    public void run() {
        int currentPosition = 0;
        int total = mediaPlayer.getDuration();

        while (mediaPlayer != null && currentPosition < total) {
            try {
                Thread.sleep(1000);
                currentPosition = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return;
            }
            seekBar.setProgress(currentPosition);
        }
    }


}
