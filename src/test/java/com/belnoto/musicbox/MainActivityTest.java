/*
 * Checks that the launcher intent for the package resolves to MainActivity, and that the title
 * view's animation has ended with nothing started once the activity is visible. It then waits in
 * real time until the activity finishes. It expects at least five seconds to have passed and
 * Main2Activity to be the next activity started.
 */
package com.belnoto.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsAnimatedTitleThenOpensPlayerAfterFiveSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belnoto.musicbox");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Taken before create(), so the five-second check covers the whole delay from launch.
        long start = System.currentTimeMillis();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launch).create();
        MainActivity activity = controller.get();
        // Read right after create(), before the start and resume steps.
        Animation animation = activity.findViewById(R.id.tv).getAnimation();
        controller.start().resume().visible();
        assertTrue(animation.hasEnded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Polls every 100 ms with real sleeps and stops after 10000 ms, so a screen that never
        // finishes fails the test instead of hanging it.
        while (!activity.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100);
        }
        // For example, if finishing is seen at 5100 ms this holds, while at 4900 ms it fails.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertTrue(activity.isFinishing());
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
