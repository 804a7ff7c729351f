/*
 * Splash screen that animates its title text, waits on a background thread, then opens the player
 * screen and finishes itself so Back does not return to it.
 */
package com.belnoto.musicbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    private TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tv = findViewById(R.id.tv);
        Animation animationStart = AnimationUtils.loadAnimation(this, R.anim.animation);
        tv.startAnimation(animationStart);
        final Intent i = new Intent(this, Main2Activity.class);
        // Show the splash for five seconds, then open the player screen
        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    startActivity(i);
                    finish();
                }
            }
        };

        timerThread.start();
    }
}
