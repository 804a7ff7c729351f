/*
 * Drives Main2Activity under Robolectric by clicking its buttons, then checks the activity's
 * MediaPlayer and interstitial, both read by reflection, through their shadows. Before each test,
 * setUp maps each raw resource to a data source keyed by its start offset and gives every source
 * media info. It then runs the activity through create, start and resume. Each test goes through
 * click(), which idles the main looper so posted work (such as the stub interstitial's load) has
 * run before the assertions. track() builds the data source a given raw resource should produce,
 * for comparison with what the player holds.
 */
package com.belnoto.musicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    private MediaPlayer mp;

    @Before
    public void setUp() {
        // Tracks are told apart by where their bytes start in the resources file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Every source reports a 1000 ms duration and no preparation delay, so the shadow player
        // has media info for each track and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        // This is the activity's own player object, so its shadow shows what the activity did with
        // it.
        mp = ReflectionHelpers.getField(activity, "mp");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Without idling, runnables posted to the main looper would not yet have run when the test
        // checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DataSource track(int raw) {
        AssetFileDescriptor fd = activity.getResources().openRawResourceFd(raw);
        // Built from the same descriptor, offset and length the player receives, so equality
        // reduces to the start offset set up in setUp.
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    @Test
    public void eachButtonPlaysItsOwnTrackInPlaceOfThePreviousOne() {
        // Pairs of button id and raw track; most names match, but puni maps to punishment and sad
        // to sadness.
        int[][] buttons = {
            {R.id.davy, R.raw.davy}, {R.id.binario, R.raw.binario}, {R.id.chefao, R.raw.chefao},
            {R.id.darth, R.raw.darth}, {R.id.got, R.raw.got}, {R.id.harry, R.raw.harry},
            {R.id.indiana, R.raw.indiana}, {R.id.piratas, R.raw.piratas},
            {R.id.sherlock, R.raw.sherlock}, {R.id.star, R.raw.star},
            {R.id.stranger, R.raw.stranger}, {R.id.bluedream, R.raw.bluedream},
            {R.id.chala, R.raw.chala}, {R.id.gt, R.raw.gt}, {R.id.lilium, R.raw.lilium},
            {R.id.puni, R.raw.punishment}, {R.id.pegasus, R.raw.pegasus}, {R.id.sad, R.raw.sadness}};
        // The clicks follow one another on the same player with no reset between them, so each
        // pass checks that the new track replaced the previous one.
        for (int[] button : buttons) {
            click(button[0]);
            assertTrue(mp.isPlaying());
            assertEquals(track(button[1]), shadowOf(mp).getDataSource());
        }
    }

    @Test
    public void pausePausesTheTrackAndTheNextClickPlaysAgain() {
        click(R.id.star);
        click(R.id.pause);
        assertEquals(State.PAUSED, shadowOf(mp).getState());
        click(R.id.got);
        assertTrue(mp.isPlaying());
    }

    @Test
    public void aViewWithNoCaseLeavesThePlayerResetAndSilent() {
        click(R.id.chala);
        // A bare View has no id that matches a button, so the test expects the player to end up
        // IDLE with nothing playing.
        activity.onClick(new View(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.IDLE, shadowOf(mp).getState());
    }

    @Test
    public void stoppingTheScreenReleasesThePlayerAndReturningPlaysAgain() {
        // Calls made in a wrong state are emulated as on a device rather than ignored silently.
        shadowOf(mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        click(R.id.pegasus);
        controller.pause().stop();
        // END is the state after release().
        assertEquals(State.END, shadowOf(mp).getState());
        controller.restart().resume();
        // Re-read because the released player cannot play again and the activity may hold a new
        // one.
        mp = ReflectionHelpers.getField(activity, "mp");
        click(R.id.gt);
        assertTrue(mp.isPlaying());
    }

    @Test
    public void bannerIsInflatedAndTheLoadedInterstitialShowsOnDavyOnly() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitial");
        // Already true here because setUp's resume, together with click's looper idling, let the
        // stub's posted load complete.
        assertTrue(interstitial.isLoaded());
        click(R.id.binario);
        assertTrue(interstitial.isLoaded());
        click(R.id.davy);
        // Clicking davy calls show(), which in the stub clears the loaded flag; clicking binario
        // leaves it untouched.
        assertFalse(interstitial.isLoaded());
    }
}
