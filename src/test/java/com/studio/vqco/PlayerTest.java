/*
 * Exercises the sop player activity started through SopTest: playing a match from the channel list
 * through the streaming engine, the VideoView and ExoPlayer listeners, the engine's figures and
 * status, the Back and no-network dialogs, and the stall watch. Much of sop's state is static,
 * such as the handler, the players, channelUrl, stoppedOnPurpose and infoCount, so tests set it
 * directly and read it back. Work reaches the views as messages on sop.handler. The tests
 * therefore idle the main looper after each step, or poll with waitFor when the engine's thread is
 * involved.
 */
package com.studio.vqco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.core.SharedPreferencesManager;
import androidx.activity.sop;

import app.tv.player.util.Navigator;
import app.tvplayer.AppConfig;
import app.tvplayer.Constants;
import app.tvplayer.FinishActivityTask;
import app.tvplayer.IdleCheckTask;
import app.tvplayer.PlayerEventListener;
import app.tvplayer.PlayerSettings;
import app.tvplayer.TVCoreListener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The engine, the players' listeners, the figures, the dialogs and the timers of sop. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends SopTest {
    /**
     * Stream URL handed straight to the player, the listeners and the stall watch.
     */
    static final String VIDEO = "https://ota.feed-host.example/live/1.ts";


    /** Runs the main looper until the engine's thread has brought the condition about. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, idling the main looper between
        // checks so that messages the engine thread posts get handled; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void play(sop activity, String path) {
        // Message 81 carries the path under videoPath and starts playback without the channel
        // list; idling delivers it before play() returns.
        Message message = Message.obtain(sop.handler, 81);
        Bundle data = new Bundle();
        data.putString("videoPath", path);
        message.setData(data);
        message.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickOnAMatchPlaysItThroughTheEngine() throws Exception {
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Arrays.asList(MatchesTest.match("Flamengo", "a")));
        sop activity = start();
        // Before any channel is chosen the engine status reads Ready.
        assertEquals("Ready", sop.getStatusView(activity).getText().toString());
        ListView channels = activity.homeFragmentProvider.get().channelPanel.listView;
        // Row 0 of the saved match becomes the channel: its video field is the URL, the two team
        // names joined by x are the name, and it plays as BSLIVE.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        assertEquals("v", sop.channelUrl);
        assertEquals("Flamengo x Santos", sop.channelName);
        assertEquals(Constants.VideoType.BSLIVE, sop.getVideoType(activity));
        // The VideoView gets the path from the engine's thread, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> "v".equals(shadowOf(sop.videoView).getVideoPath()));
        assertTrue(sop.isPlayerShowing());
        assertEquals(View.VISIBLE, sop.getLoadingView(activity).getVisibility());
        int count = sop.infoCount;
        // Each engine info report raises infoCount and writes it into the line view; waiting for
        // both ensures a whole report was shown, after which the status holds that report's buffer
        // figure, as in engineFiguresAndStatusAreShown.
        waitFor(() -> sop.infoCount > count && sop.getLineView(activity).getText().toString().equals("" + sop.infoCount));
        assertEquals("100", sop.getStatusView(activity).getText().toString());

        // With EXO selected, message 84 plays the current channel again through ExoPlayer, which
        // hides the loading view and shows the controls.
        PlayerSettings.playerType = Constants.PlayerType.EXO;
        sop.handler.sendEmptyMessage(84);
        waitFor(() -> "v".equals(sop.exoPlayer.path));
        assertEquals(View.GONE, sop.getLoadingView(activity).getVisibility());
        assertTrue(sop.controlsShown);
    }

    @Test
    public void playerListenersPlayShowProgressAndStop() throws Exception {
        sop activity = start();
        play(activity, VIDEO);
        ShadowVideoView video = shadowOf(sop.videoView);
        // Registers 120 seconds of media for the URL so the shadow MediaPlayer accepts it as a
        // data source and can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(VIDEO);
        mp.prepare();
        // Calling the VideoView's prepared listener by hand shows that sop starts the player and
        // hides the loading view on prepare.
        video.getOnPreparedListener().onPrepared(mp);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals(View.GONE, sop.getLoadingView(activity).getVisibility());

        // For BSVOD the seek bar follows position: 30 000 of 120 000 ms is 25 percent, buffering
        // 40 becomes the secondary progress, and both times print as mm:ss.
        activity.videoType = Constants.VideoType.BSVOD;
        sop.videoView.seekTo(30_000);
        video.setDuration(120_000);
        // The prepared listener installed a buffering listener on mp; reflection reads it because
        // MediaPlayer offers no getter.
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(mp, 40);
        assertEquals(25, sop.getSeekBar(activity).getProgress());
        assertEquals(40, sop.getSeekBar(activity).getSecondaryProgress());
        assertEquals("00:30", sop.getPositionView(activity).getText().toString());
        assertEquals("02:00", sop.getDurationView(activity).getText().toString());

        // A live stream that completes keeps the player up and is not marked as a deliberate stop.
        activity.videoType = Constants.VideoType.BSLIVE;
        sop.stoppedOnPurpose = false;
        video.getOnCompletionListener().onCompletion(mp);
        assertTrue(sop.isPlayerShowing());
        assertFalse(sop.stoppedOnPurpose);

        // A BSVOD completion marks the stop deliberate, hides the player and stops the view.
        activity.videoType = Constants.VideoType.BSVOD;
        video.getOnCompletionListener().onCompletion(mp);
        assertTrue(sop.stoppedOnPurpose);
        assertFalse(sop.isPlayerShowing());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());

        play(activity, VIDEO);
        // Returning true tells MediaPlayer the error was handled, and playback stops.
        assertTrue(video.getOnErrorListener().onError(mp, 1, 0));
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());

        PlayerSettings.playerType = Constants.PlayerType.EXO;
        play(activity, VIDEO);
        assertTrue(sop.exoPlayer.isPlaying());
        // An ExoPlayer error stops playback; reaching STATE_ENDED marks the stop deliberate,
        // clears the player's path and hides the player.
        new PlayerEventListener(activity).onPlayerError(new ExoPlaybackException());
        assertFalse(sop.exoPlayer.isPlaying());
        play(activity, VIDEO);
        sop.stoppedOnPurpose = false;
        new PlayerEventListener(activity).onPlayerStateChanged(false, Player.STATE_ENDED);
        assertTrue(sop.stoppedOnPurpose);
        assertNull(sop.exoPlayer.path);
        assertFalse(sop.isPlayerShowing());
    }

    @Test
    public void engineFiguresAndStatusAreShown() {
        sop activity = start();
        sop.channelUrl = VIDEO;
        sop.channelName = "Flamengo x Santos";
        activity.videoType = Constants.VideoType.BSLIVE;
        // The engine callbacks are called on the test thread; their results reach the views
        // through the main looper, so each one is followed by idle(), except onInited, whose
        // status is asserted straight away.
        TVCoreListener engine = new TVCoreListener(activity);
        engine.onStart("{\"code\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ready", sop.getStatusView(activity).getText().toString());
        int count = sop.infoCount;
        // Worked figures: rates divided by 1000 to one decimal (2500 becomes 2.5), bytes times 8
        // in megabits (1 048 576 becomes 8.00 Mb), cache as used/size MB, speed 1500 as 1.50
        // beside 7 peers, and no uptime field gives zero.
        engine.onInfo("{\"code\":0,\"buffer\":80,\"downloaded\":1048576,\"uploaded\":2097152,\"cacheMb\":12,"
                + "\"cacheSize\":64,\"downloadRate\":2500,\"uploadRate\":500,\"totalRate\":3000,\"speed\":1500,\"peers\":7}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, sop.infoCount);
        assertEquals("80", sop.getStatusView(activity).getText().toString());
        assertEquals("2.5/0.5/3.0", sop.getRatesView(activity).getText().toString());
        assertEquals("8.00 Mb", sop.getDownView(activity).getText().toString());
        assertEquals("16.00 Mb", sop.getUpView(activity).getText().toString());
        assertEquals("12/64 MB", sop.getCacheView(activity).getText().toString());
        assertEquals("1.50 / 7", sop.getPeersView(activity).getText().toString());
        assertEquals("0D 00:00:00", sop.getUptimeView(activity).getText().toString());
        assertEquals("" + sop.infoCount, sop.getLineView(activity).getText().toString());
        // A nonzero stop code puts Err: and the raw JSON into the status; an init failure uses Err
        // without the colon.
        engine.onStop("{\"code\":5}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Err: {\"code\":5}", sop.getStatusView(activity).getText().toString());
        engine.onInited("{\"code\":2}");
        assertEquals("Err {\"code\":2}", sop.getStatusView(activity).getText().toString());
    }

    /**
     * Clicks a button of the newest dialog, then idles so any message the answer posts runs.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogAnswersDoWhatTheySay() {
        sop activity = start();
        // With nothing playing, Back asks to exit; the negative answer closes the dialog and keeps
        // the activity.
        Navigator.handleBack(activity);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(sop.isDialogShowing());
        assertFalse(activity.isFinishing());

        // While playing, the negative answer still hides the player; the positive answer also
        // marks the stop deliberate.
        play(activity, VIDEO);
        Navigator.handleBack(activity);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(sop.isPlayerShowing());

        play(activity, VIDEO);
        sop.stoppedOnPurpose = false;
        Navigator.handleBack(activity);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(sop.isPlayerShowing());
        assertTrue(sop.stoppedOnPurpose);

        // In kiosk mode the positive answer returns the pager to the login page instead of
        // finishing; without kiosk it finishes sop.
        AppConfig.kiosk = true;
        activity.viewPager.setCurrentItem(1);
        Navigator.handleBack(activity);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        assertEquals(Constants.PAGE_LOGIN, activity.viewPager.getCurrentItem());

        AppConfig.kiosk = false;
        Navigator.handleBack(activity);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheSettingsAnswerOpensWirelessSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, start() shows the No network connection dialog; its positive
        // answer opens wireless settings and finishes sop.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sop activity = start();
        assertEquals("No network connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stallWatchRestartsAStalledChannel() throws Exception {
        sop activity = start();
        activity.playChannel("Flamengo x Santos", VIDEO);
        waitFor(() -> VIDEO.equals(shadowOf(sop.videoView).getVideoPath()));
        sop.videoView.stopPlayback();
        // Backdates the last recorded event by 20 seconds (20 000 000 000 ns) so IdleCheckTask
        // sees the stream as idle.
        sop.recordEvent(activity, System.nanoTime() - 20_000_000_000L);

        // A deliberate stop is left alone, so no restart message 84 is queued.
        sop.stoppedOnPurpose = true;
        new IdleCheckTask(activity).run();
        assertFalse(sop.handler.hasMessages(84));

        sop.stoppedOnPurpose = false;
        // Setting another path lets the wait below show that the restart puts the channel URL back
        // on the view.
        sop.videoView.setVideoPath("stalled");
        new IdleCheckTask(activity).run();
        assertTrue(sop.handler.hasMessages(84));
        waitFor(() -> VIDEO.equals(shadowOf(sop.videoView).getVideoPath()));

        // Run directly rather than on a timer, so the finish is checked at once.
        new FinishActivityTask(activity).run();
        assertTrue(activity.isFinishing());
    }
}
