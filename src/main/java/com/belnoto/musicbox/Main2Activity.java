/*
 * Plays one bundled audio track at a time from a grid of buttons, with a banner ad and an
 * interstitial ad around it. Every track button routes through onClick, which stops and resets the
 * single shared MediaPlayer, opens the chosen raw resource and hands its byte range to the player.
 * The prepared listener then starts playback once asynchronous preparation finishes. The player
 * field is the shared state: onStop releases it and onRestart replaces it, so clicks after a
 * return to the screen reach the new instance. Four of the track buttons also show the
 * interstitial when it has finished loading.
 */
package com.belnoto.musicbox;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener {
    private Button davy, binario, chefao, darth, got, harry, indiana,
            piratas, sherlock, star, stranger, bluedream, chala,
            gt, lilum, puni, pegasus, sad;
    private TextView pause, sair;

    /**
     * One player serves every track; it is replaced only in onRestart, after onStop has released
     * the previous one.
     */
    private MediaPlayer mp;
    private AdView mAdView;

    /**
     * Loaded once in onCreate; track clicks show it only when isLoaded reports true, so a pending
     * or failed load just skips the ad.
     */
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mp = new MediaPlayer();
        // Playback is started here rather than right after prepareAsync, because preparation
        // completes later and start only works on a prepared player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);
        mInterstitial.show();
        sair = findViewById(R.id.sair);
        pause = findViewById(R.id.pause);
        sair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A later track click still works after a pause, since onClick resets the player
                // from any state.
                mp.pause();
            }
        });

        davy = findViewById(R.id.davy);
        binario = findViewById(R.id.binario);
        chefao = findViewById(R.id.chefao);
        darth = findViewById(R.id.darth);
        got = findViewById(R.id.got);
        harry = findViewById(R.id.harry);
        indiana = findViewById(R.id.indiana);
        piratas = findViewById(R.id.piratas);
        sherlock = findViewById(R.id.sherlock);
        star = findViewById(R.id.star);
        stranger = findViewById(R.id.stranger);
        bluedream = findViewById(R.id.bluedream);
        chala = findViewById(R.id.chala);
        gt = findViewById(R.id.gt);
        lilum = findViewById(R.id.lilium);
        puni = findViewById(R.id.puni);
        pegasus = findViewById(R.id.pegasus);
        sad = findViewById(R.id.sad);

        // The activity itself handles all eighteen track buttons, so each click lands in the
        // shared switch in onClick.
        davy.setOnClickListener(this);
        binario.setOnClickListener(this);
        chefao.setOnClickListener(this);
        darth.setOnClickListener(this);
        got.setOnClickListener(this);
        harry.setOnClickListener(this);
        indiana.setOnClickListener(this);
        piratas.setOnClickListener(this);
        sherlock.setOnClickListener(this);
        star.setOnClickListener(this);
        stranger.setOnClickListener(this);
        bluedream.setOnClickListener(this);
        chala.setOnClickListener(this);
        gt.setOnClickListener(this);
        lilum.setOnClickListener(this);
        puni.setOnClickListener(this);
        pegasus.setOnClickListener(this);
        sad.setOnClickListener(this);
        // The banner view comes from the layout and gets a plain request with no extra options.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        try {
            AssetFileDescriptor mySong = null;
            // stop is called only while playing; a paused or idle player skips it, and reset alone
            // returns it to the idle state that setDataSource requires.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();

            // Each case maps a button id to a raw resource, for example the darth button to
            // R.raw.darth; some names differ, such as the sad button to R.raw.sadness and the puni
            // button to R.raw.punishment. An id with no case leaves mySong null, so the player
            // stays reset and silent.
            switch (v.getId()){
                case R.id.darth:
                    mySong = getResources().openRawResourceFd(R.raw.darth);
                    break;
                case R.id.davy:
                    // The ad is shown before the track is prepared, so the ad and playback run
                    // independently; if the ad has not loaded, the track simply plays.
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                    mySong = getResources().openRawResourceFd(R.raw.davy);
                    break;
                case R.id.harry:
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                    mySong = getResources().openRawResourceFd(R.raw.harry);
                    break;
                case R.id.piratas:
                    mySong = getResources().openRawResourceFd(R.raw.piratas);
                    break;
                case R.id.star:
                    mySong = getResources().openRawResourceFd(R.raw.star);
                    break;
                case R.id.stranger:
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                    mySong = getResources().openRawResourceFd(R.raw.stranger);
                    break;
                case R.id.binario:
                    mySong = getResources().openRawResourceFd(R.raw.binario);
                    break;
                case R.id.chefao:
                    mySong = getResources().openRawResourceFd(R.raw.chefao);
                    break;
                case R.id.got:

                    mySong = getResources().openRawResourceFd(R.raw.got);
                    break;
                case R.id.indiana:

                    mySong = getResources().openRawResourceFd(R.raw.indiana);
                    break;
                case R.id.sherlock:

                    mySong = getResources().openRawResourceFd(R.raw.sherlock);
                    break;
                case R.id.bluedream:

                    mySong = getResources().openRawResourceFd(R.raw.bluedream);
                    break;
                case R.id.pegasus:

                    mySong = getResources().openRawResourceFd(R.raw.pegasus);
                    break;
                case R.id.gt:
                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                    mySong = getResources().openRawResourceFd(R.raw.gt);
                    break;
                case R.id.chala:

                    mySong = getResources().openRawResourceFd(R.raw.chala);
                    break;
                case R.id.lilium:

                    mySong = getResources().openRawResourceFd(R.raw.lilium);
                    break;
                case R.id.sad:

                    mySong = getResources().openRawResourceFd(R.raw.sadness);
                    break;
                case R.id.puni:

                    mySong = getResources().openRawResourceFd(R.raw.punishment);
                    break;
            }

            // Playback starts in the prepared listener
            if (mySong != null) {
                // The descriptor points into the packaged app file, so the start offset and length
                // select only this resource's bytes. prepareAsync returns at once, and the
                // listener starts playback when preparation finishes.
                mp.setDataSource(mySong.getFileDescriptor(), mySong.getStartOffset(), mySong.getLength());
                mySong.close();
                mp.prepareAsync();
            }

        } catch (IOException e) {
            // An IOException from opening the resource or setting the data source is only logged,
            // and the player is left reset with no track.
            Log.e("", e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop only while playing, then release the native player; onRestart makes a new one.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A released player cannot be reused, and onCreate does not run again on restart, so a
        // fresh player is built here with the same start-on-prepared listener.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }
}
