/*
 * Runs the launcher screen, which is a ViewPager with the home page and the account page, switched
 * by a RadioGroup of tabs, with a player overlay above it that holds a VideoView and an ExoPlayer.
 * onCreate must run first, because it creates the static handler, both players and the TVCore
 * engine that every static helper here relies on. A channel starts in playChannel, which only
 * hands its URL to the engine. readResult parses the engine's callback payloads into the static
 * figures. Handler message 81 then shows the overlay and plays its videoPath in the player that
 * PlayerSettings.playerType selects. Most state is static, so it outlives any one activity
 * instance and is read by the listener and task classes given this activity.
 */
package androidx.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.home.account.AccountFragment;
import app.tv.player.session.UserSession;
import app.tv.player.ui.HomeFragment;
import app.tv.player.util.Navigator;
import app.tvplayer.CompletionListener;
import app.tvplayer.Constants;
import app.tvplayer.CountTextUpdater;
import app.tvplayer.ErrorListener;
import app.tvplayer.ExitDialogListener;
import app.tvplayer.FinishActivityTask;
import app.tvplayer.IdleCheckTask;
import app.tvplayer.InfoListener;
import app.tvplayer.PlaybackProgressListener;
import app.tvplayer.PlayerEventListener;
import app.tvplayer.PlayerSettings;
import app.tvplayer.PreparedListener;
import app.tvplayer.StatsRefresher;
import app.tvplayer.StatusTextUpdater;
import app.tvplayer.TVCoreListener;
import app.tvplayer.WirelessSettingsClickListener;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.studio.vqco.R;
import com.tvbus.engine.TVCore;

import java.util.Date;
import java.util.Timer;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.sopcast.android.beans.AuthInfo;

/**
 * The launcher activity: the tabs and pager with the home page and the account page, the player
 * views over them, the streaming engine, and the handler for the player's messages.
 */
public class sop extends AppCompatActivity {
    /** The app's handler on the main looper. */
    public static Handler handler;
    /** The player for PlayerType.TS. */
    public static VideoView videoView;
    /** The player for the other player type. */
    public static SimpleExoPlayer exoPlayer;
    /** Playback was stopped on purpose, so the stall watch leaves it. */
    public static boolean stoppedOnPurpose;
    /**
     * Set to true by showControls and to false by hideControls, so it tracks whether controls is
     * visible.
     */
    public static boolean controlsShown;
    /** The dialog that sop shows last. */
    public static AlertDialog dialog;
    /**
     * The overlay that holds both players; isPlayerShowing reads its visibility and closePlayer
     * hides it.
     */
    private static View player;

    // what the engine reported: result code, stream paths for the other and the TS player,
    // three rates, speed, peers, start time
    public static int resultCode;
    /**
     * readResult passes the current path as the fallback, so a path stays in place when a later
     * payload lacks its key.
     */
    public static String hlsPath = "", tsPath = "";
    /**
     * startTime is wall-clock milliseconds since the epoch, set on each onStart callback.
     */
    public static long downloadRate, uploadRate, totalRate, speed, startTime;
    public static int peers;
    /** Engine info updates counted. */
    public static int infoCount;
    /** The channel's URL ("" when none) and its name. */
    public static String channelUrl = "", channelName = "";

    /** Position and duration in ms; the position kept when paused at the end. */
    public int currentPosition, duration, pausedPosition;
    public RadioButton accountTabButton;
    public ViewPager viewPager;
    /**
     * Always hands out the single HomeFragment built in onCreate, so outside code and tests reach
     * the same panels the pager shows.
     */
    public Supplier<HomeFragment> homeFragmentProvider;
    /** The video type: BSLIVE for an engine channel, BSPALYBACK or BSVOD for a recording or an on-demand video. */
    public Constants.VideoType videoType;

    /**
     * Created once and shared by the pager's getItem and by handler message 105.
     */
    private HomeFragment homeFragment;
    /**
     * Started per channel by playChannel and message 84, stopped by stopChannel, quit in
     * onDestroy.
     */
    private TVCore core;
    /**
     * Null until startStallWatch creates it; cancelled in onDestroy.
     */
    private Timer stallWatch;
    /**
     * Compared by isActive against System.nanoTime, so it must come from nanoTime as well, not
     * from wall-clock time.
     */
    private long lastEvent;
    /**
     * This and the next line hold figures from the engine's payloads; each keeps its value when a
     * payload lacks its key, and it is read through the static getters below.
     */
    private int bufferPercent;
    private long bytesDown, bytesUp, cacheMb, cacheSize;
    /**
     * Found in onCreate; the static getters pass them to the updater and listener classes.
     */
    private TextView positionView, durationView, statusView, ratesView, downView, upView, cacheView, peersView,
            uptimeView, lineView;
    private SeekBar seekBar;
    private View loadingView, controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sop);
        // Messages from any thread are handled in handle() on the main thread, the only thread
        // allowed to touch views.
        handler = new Handler(Looper.getMainLooper(), this::handle);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Navigator.removeKey and commit use this editor, so it has to be set before either is
        // called.
        Navigator.editor = preferences.edit();
        // The stored session is restored before the pages are built, because HomeFragment reads
        // UserSession.authInfo to set the login status; with nothing stored the field is left as
        // it is.
        String authInfo = preferences.getString(Constants.KEY_AUTH_INFO, null);
        if (authInfo != null) {
            UserSession.authInfo = new Gson().fromJson(authInfo, AuthInfo.class);
        }

        player = findViewById(R.id.player);
        controls = findViewById(R.id.controls);
        loadingView = findViewById(R.id.loading);
        positionView = findViewById(R.id.position);
        durationView = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek_bar);
        statusView = findViewById(R.id.status);
        ratesView = findViewById(R.id.rates);
        downView = findViewById(R.id.down);
        upView = findViewById(R.id.up);
        cacheView = findViewById(R.id.cache);
        peersView = findViewById(R.id.peers);
        uptimeView = findViewById(R.id.uptime);
        lineView = findViewById(R.id.channel_line);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnInfoListener(new InfoListener(this));
        exoPlayer = new SimpleExoPlayer();
        exoPlayer.addListener(new PlayerEventListener(this));
        exoPlayer.addVideoListener(new PlaybackProgressListener(this));

        homeFragment = new HomeFragment();
        homeFragmentProvider = () -> homeFragment;
        viewPager = findViewById(R.id.view_pager);
        // getItem returns the shared HomeFragment for PAGE_LOGIN and a new AccountFragment for the
        // other position; with a count of 2, that is position 1.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == Constants.PAGE_LOGIN ? homeFragment : new AccountFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        accountTabButton = findViewById(R.id.account_tab);
        final RadioGroup tabs = findViewById(R.id.tabs);
        // Tabs and pager keep each other in step: checking a tab turns the pager and turning the
        // pager checks the tab. RadioGroup fires no change for an id that is already checked, and
        // the pager reports no selection for its current page, so the two listeners don't loop.
        tabs.setOnCheckedChangeListener((group, id) ->
                viewPager.setCurrentItem(id == R.id.account_tab ? 1 : Constants.PAGE_LOGIN));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.check(position == Constants.PAGE_LOGIN ? R.id.home_tab : R.id.account_tab);
            }
        });

        core = new TVCore();
        core.setTVListener(new TVCoreListener(this));
        core.init();
        // Checked right after init; a nonzero resultCode posts FinishActivityTask 3000 ms later.
        if (resultCode != 0) {
            handler.postDelayed(new FinishActivityTask(this), 3000);
        }
        // getActiveNetworkInfo gives null when no network is active, and both null and
        // not-connected lead to the dialog, whose Exit button gets an ExitDialogListener with
        // true.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Navigator.showDialog(this, "No network connection", "Settings", new WirelessSettingsClickListener(this),
                    "Exit", new ExitDialogListener(this, true));
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: quit the engine, then stop the stall watch's Timer thread, which would
        // otherwise keep running its task.
        core.quit();
        if (stallWatch != null) {
            stallWatch.cancel();
        }
        // null matches every message and Runnable, so the pending 100, 71 and delayed
        // FinishActivityTask posts are all dropped.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            // Dismissing the last dialog keeps its window from staying attached to a destroyed
            // activity.
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Plays a channel through the engine, which hands the stream to the player when prepared. */
    public void playChannel(String name, String url) {
        // channelUrl is what message 84 restarts the engine with.
        channelUrl = url;
        channelName = name;
        videoType = Constants.VideoType.BSLIVE;
        core.start(url);
    }

    /**
     * Returns true for the codes it handles; any other code returns false, so Handler falls
     * through to its own handleMessage.
     */
    private boolean handle(Message message) {
        switch (message.what) {
            // 7 stops the engine, closes the player and returns the main pager to the home page.
            case 7:
                stopChannel(this);
                closePlayer(this, true);
                viewPager.setCurrentItem(Constants.PAGE_LOGIN);
                break;
            case 8:
                // 8 closes the player but leaves the engine running.
                closePlayer(this, true);
                break;
            case 71:
                // The refresher runs synchronously on the main thread.
                new StatsRefresher(this).run();
                break;
            case 81:
                // 81 shows the overlay and the loading view, then plays the Bundle's videoPath in
                // the VideoView for TS or in the ExoPlayer otherwise.
                player.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                String path = message.getData().getString("videoPath");
                if (PlayerSettings.playerType == Constants.PlayerType.TS) {
                    videoView.setVideoPath(path);
                    videoView.start();
                } else {
                    exoPlayer.prepare(path);
                }
                break;
            case 83:
                // 83 is 7 without the page change.
                stopChannel(this);
                closePlayer(this, true);
                break;
            case 84:
                // 84 restarts the engine on the last channel; when channelUrl is empty because
                // none has played, it does nothing.
                if (!channelUrl.isEmpty()) {
                    core.start(channelUrl);
                }
                break;
            case 100:
                // 100 is the delayed message that showControls schedules.
                hideControls();
                break;
            case 105:
                // 105 turns the home page's inner pager to the channel list (page 1) and focuses
                // the list; homeFragment's view must already exist, since both fields are set in
                // its onCreateView.
                homeFragment.viewPager.setCurrentItem(1);
                homeFragment.channelPanel.listView.requestFocus();
                break;
            case 201:
                new CountTextUpdater(this).run();
                break;
            default:
                return false;
        }
        return true;
    }

    /** Shows the player's controls and hides them after ms. */
    public void showControls(int ms) {
        controls.setVisibility(View.VISIBLE);
        controlsShown = true;
        // Removing any pending 100 first restarts the timeout: calling showControls(5000) at t=0
        // and again at t=3000 hides the controls at t=8000, not at t=5000.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, ms);
    }

    public static boolean isPlayerShowing() {
        // Returns false until onCreate has found the view.
        return player != null && player.getVisibility() == View.VISIBLE;
    }

    /** Records the time (System.nanoTime) of the player's last event. */
    public static void recordEvent(sop activity, long time) {
        activity.lastEvent = time;
    }

    /** Whether a player plays or had an event within the last ten seconds. */
    public static boolean isActive(sop activity) {
        // Compares a nanoTime difference against 10_000_000_000 ns, which is 10 s; an event 4 s
        // ago (4e9 < 1e10) keeps this true even when neither player is playing.
        return videoView.isPlaying() || exoPlayer.isPlaying() || System.nanoTime() - activity.lastEvent < 10_000_000_000L;
    }

    /** Whether a dialog of sop's shows. */
    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** With true, closes the player view and its controls, stopping both players. */
    public static void closePlayer(sop activity, boolean close) {
        // With false nothing happens.
        if (close) {
            videoView.stopPlayback();
            exoPlayer.stop();
            // Both players are stopped, whichever one was playing.
            player.setVisibility(View.GONE);
            activity.hideControls();
        }
    }

    private void hideControls() {
        controls.setVisibility(View.GONE);
        controlsShown = false;
    }

    /** Stops the channel in the engine, on purpose. */
    public static void stopChannel(sop activity) {
        stoppedOnPurpose = true;
        activity.core.stop();
    }

    /** Starts the stall watch, once. */
    public static void startStallWatch(sop activity) {
        // The null check makes repeated calls harmless: there is one Timer, whose IdleCheckTask
        // first runs after 5 s and then every 5 s.
        if (activity.stallWatch == null) {
            activity.stallWatch = new Timer();
            activity.stallWatch.schedule(new IdleCheckTask(activity), 5000, 5000);
        }
    }

    public static void countInfo(sop activity) {
        infoCount++;
    }

    /**
     * Reads an engine callback's payload: its result code into resultCode, the stream paths and the
     * figures. For onStart and onStop it shows the status. Returns whether the code is 0.
     */
    public static boolean readResult(sop activity, String callback, String payload) {
        try {
            // A payload that isn't a JSON object, or is null, throws here and lands in the catch,
            // which sets resultCode to -1.
            JSONObject json = new JSONObject(payload);
            // optInt and optLong return the fallback when a key is absent or not a number. A
            // missing code therefore gives -1, while every other figure keeps its previous value.
            // For example, {"code":0,"peers":3} sets resultCode to 0 and peers to 3 and returns
            // true, leaving the paths and rates unchanged.
            resultCode = json.optInt("code", -1);
            hlsPath = json.optString("hls", hlsPath);
            tsPath = json.optString("ts", tsPath);
            activity.bufferPercent = json.optInt("buffer", activity.bufferPercent);
            activity.bytesDown = json.optLong("downloaded", activity.bytesDown);
            activity.bytesUp = json.optLong("uploaded", activity.bytesUp);
            activity.cacheMb = json.optLong("cacheMb", activity.cacheMb);
            activity.cacheSize = json.optLong("cacheSize", activity.cacheSize);
            downloadRate = json.optLong("downloadRate", downloadRate);
            uploadRate = json.optLong("uploadRate", uploadRate);
            totalRate = json.optLong("totalRate", totalRate);
            speed = json.optLong("speed", speed);
            peers = json.optInt("peers", peers);
        } catch (Exception e) {
            resultCode = -1;
        }
        // Only the onStart callback resets startTime.
        if (callback.equals("onStart")) {
            startTime = new Date().getTime();
        }
        if (callback.equals("onStart") || callback.equals("onStop")) {
            // runOnUiThread runs the updater at once when called on the main thread and posts it
            // there from any other thread.
            activity.runOnUiThread(new StatusTextUpdater(activity, payload));
        }
        // This is still evaluated after a parse failure, which then returns false.
        return resultCode == 0;
    }

    /** The channel's video type. */
    public static Constants.VideoType getVideoType(sop activity) {
        return activity.videoType;
    }

    /**
     * These getters give the listener and updater classes access to the private views and figures.
     */
    public static TextView getPositionView(sop activity) {
        return activity.positionView;
    }

    public static TextView getDurationView(sop activity) {
        return activity.durationView;
    }

    public static SeekBar getSeekBar(sop activity) {
        return activity.seekBar;
    }

    public static View getLoadingView(sop activity) {
        return activity.loadingView;
    }

    public static int getBufferPercent(sop activity) {
        return activity.bufferPercent;
    }

    public static long getBytesDown(sop activity) {
        return activity.bytesDown;
    }

    public static long getBytesUp(sop activity) {
        return activity.bytesUp;
    }

    public static long getCacheMb(sop activity) {
        return activity.cacheMb;
    }

    public static long getCacheSize(sop activity) {
        return activity.cacheSize;
    }

    public static TextView getStatusView(sop activity) {
        return activity.statusView;
    }

    public static TextView getRatesView(sop activity) {
        return activity.ratesView;
    }

    public static TextView getDownView(sop activity) {
        return activity.downView;
    }

    public static TextView getUpView(sop activity) {
        return activity.upView;
    }

    public static TextView getCacheView(sop activity) {
        return activity.cacheView;
    }

    public static TextView getPeersView(sop activity) {
        return activity.peersView;
    }

    public static TextView getUptimeView(sop activity) {
        return activity.uptimeView;
    }

    public static TextView getLineView(sop activity) {
        return activity.lineView;
    }
}
