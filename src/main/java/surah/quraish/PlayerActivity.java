/*
 * Plays one audio track chosen by the filePosition intent extra and drives its on-screen controls.
 * onCreate creates the MediaPlayer from DataGenerator.fileNames and shows the matching image. It
 * then wires play/pause, stop, 5-second skips, seeking and system volume, and all of these act on
 * the shared mp field. A handler loop refreshes the position bar and elapsed time every second
 * until onDestroy removes its callbacks and releases the player.
 */
package surah.quraish;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayerActivity  extends Activity implements View.OnClickListener, Runnable {

    TextView startText, endText,backText;
    ImageView duaImage;



    private SeekBar seek;
    private MediaPlayer mp;
    private Handler mHandler = new Handler();
    ImageButton minus, plus,playButton, stopButton,volumePlus,volumeMinus;
    int filePosition;
    private Activity act;
    AudioManager audioManager;
    SeekBar volumeSeek;


    /**
     * Formats milliseconds as h:m:s or m:s with no zero padding; for example 3725000 ms gives hour
     * 1, minute 2, second 5, so "1:2:5", and 65000 ms gives "1:5".
     */
    public static String convertMillis(long dur) {

        long second = (dur / 1000) % 60;
        long minute = (dur / (1000 * 60)) % 60;
        long hour = dur / (1000 * 60 * 60);

        String time = "";
        if (hour > 0) {
            time = hour + ":" + minute + ":" + second;
        } else {
            time = minute + ":" + second;
        }
        return time;
    }

    /**
     * Releases the player before finishing, so playback stops as soon as back is pressed.
     */
    @Override
    public void onBackPressed() {
        try {
            if(mp!=null){
                mp.release();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Toggles the same player between pause and start and swaps the icon to show the action
        // the next tap will take.
        if (id == R.id.imageButton1) {
            if (mp.isPlaying()) {
                mp.pause();
                playButton = findViewById(R.id.imageButton1);
                playButton.setImageResource(R.drawable.play);
            } else {
                mp.start();
                playButton = findViewById(R.id.imageButton1);
                playButton.setImageResource(R.drawable.pause);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);




        volumeMinus = findViewById(R.id.vmi);
        volumePlus = findViewById(R.id.vpl);
        volumeSeek = findViewById(R.id.seekBar2);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar mirrors the music stream: its range is the stream's maximum and its start
        // is the current level, so each progress step maps to one volume step.
        volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Flags 0 changes the level without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volumePlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                // Re-reads the level after the system adjusts it; setting progress fires the bar
                // listener, which writes the same level back.
                volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        });
        volumeMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        });



        act = this;

        duaImage = findViewById(R.id.imgdua);
        minus = findViewById(R.id.imageButton2);
        plus = findViewById(R.id.imageButton3);
        backText=findViewById(R.id.tvBack);
        stopButton = findViewById(R.id.imageButton4);
        playButton = findViewById(R.id.imageButton1);



        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);

        Bundle extras = getIntent().getExtras();
        // Index into both DataGenerator tables, so it must lie within their length; a missing key
        // reads as 0.
        filePosition = extras.getInt("filePosition");




        duaImage.setImageResource(DataGenerator.selectionBg[filePosition]);




        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            }
            // MediaPlayer.create returns an already prepared player, so start can follow directly;
            // any exception is printed and setup continues.
            mp = MediaPlayer.create(this, DataGenerator.fileNames[filePosition]);
            mp.start();
            playButton.setImageResource(R.drawable.pause);

        } catch (Exception e) {

            e.printStackTrace();

        }


        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds at the end of playback and shows the play icon, so the buttons keep
                // working on the same player.
                mediaPlayer.seekTo(0);
                playButton.setImageResource(R.drawable.play);
            }
        });

        // A 125000 ms track shows "2:5"; the same millisecond value becomes the bar's max, so bar
        // progress equals playback position.
        String eTime = convertMillis(mp.getDuration());
        if (!eTime.isEmpty()) {
            endText.setText(eTime);
        }
        seek = findViewById(R.id.seekBar1);
        seek.setVisibility(View.VISIBLE);
        seek.setProgress(0);
        seek.setMax(mp.getDuration());


        // Updates the position bar and elapsed time once a second
        runOnUiThread(new Runnable() {

            public void run() {
                try {
                    if (mp != null) {
                        int current = mp.getCurrentPosition();

                        seek.setProgress(current);
                        String cTime = convertMillis(current);
                        if (!cTime.isEmpty()) {
                            startText.setText(cTime);
                        }
                    }

                    // Posts itself again every 1000 ms until onDestroy removes it.
                    mHandler.postDelayed(this, 1000);

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek, because progress set by the refresh loop also fires this
                // listener and must not move playback.
                if (mp != null) {
                    if (fromUser)
                        mp.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        playButton.setOnClickListener(this);

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back 5000 ms from the current position, e.g. 12000 to 7000; plus below
                // adds the same amount.
                mp.seekTo(mp.getCurrentPosition() - 5000);

            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.seekTo(mp.getCurrentPosition() + 5000);
            }
        });


        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback before finishing; onDestroy then releases the player.
                mp.stop();
                finish();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses if playing, then rewinds to 0 and shows the play icon, so the next play
                // tap starts from the beginning.
                if (mp.isPlaying()) {
                    mp.pause();
                } else {
                    if (mp.isPlaying()) {
                        return;
                    }

                }
                mp.seekTo(0);

                playButton.setImageResource(R.drawable.play);
            }
        });


    }


    /**
     * Polls the position once a second and moves the bar until the position reaches the duration,
     * mp becomes null, or the sleep throws; it blocks in Thread.sleep between polls.
     */
    public void run() {
        int currentPosition = 0;
        int total = mp.getDuration();

        while (mp != null && currentPosition < total) {
            try {
                Thread.sleep(1000);
                currentPosition = mp.getCurrentPosition();
            } catch (Exception e) {
                return;
            }
            seek.setProgress(currentPosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every callback stops the refresh loop before release, so it cannot call into
        // the released player.
        mHandler.removeCallbacksAndMessages(null);
        mp.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
