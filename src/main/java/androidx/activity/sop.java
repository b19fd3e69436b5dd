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
    /** The app's handler on the main looper; g is the same one. */
    public static Handler handler, g;
    /** The player for PlayerType.TS. */
    public static VideoView F;
    /** The player for the other player type. */
    public static SimpleExoPlayer H_2;
    /** Playback was stopped on purpose, so the stall watch leaves it. */
    public static boolean E;
    public static boolean controlsShown;
    /** The dialog that sop shows last. */
    public static AlertDialog dialog;
    private static View player;

    // what the engine reported: result code, stream paths for the other and the TS player,
    // three rates, speed, peers, start time
    public static int t;
    public static String u = "", v = "";
    public static long A, B, C, y_2, r;
    public static int z;
    /** Engine info updates counted. */
    public static int w_2;
    /** The channel's URL ("" when none) and its name. */
    public static String x = "", s = "";

    /** Position and duration in ms; the position kept when paused at the end. */
    public int rb, sb, tb;
    public RadioButton accountTabButton;
    public ViewPager viewPager;
    public Supplier<HomeFragment> homeFragmentProvider;
    /** The video type: BSLIVE for an engine channel, BSPALYBACK or BSVOD for a recording or an on-demand video. */
    public Constants.VideoType videoType;

    private HomeFragment homeFragment;
    private TVCore core;
    private Timer stallWatch;
    private long lastEvent;
    private int bufferPercent;
    private long bytesDown, bytesUp, cacheMb, cacheSize;
    private TextView positionView, durationView, statusView, ratesView, downView, upView, mbView, peersView,
            uptimeView, lineView;
    private SeekBar seekBar;
    private View loadingView, controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sop);
        handler = g = new Handler(Looper.getMainLooper(), this::handle);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Navigator.editor = preferences.edit();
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
        mbView = findViewById(R.id.cache);
        peersView = findViewById(R.id.peers);
        uptimeView = findViewById(R.id.uptime);
        lineView = findViewById(R.id.channel_line);
        F = findViewById(R.id.video_view);
        F.setOnPreparedListener(new PreparedListener(this));
        F.setOnCompletionListener(new CompletionListener(this));
        F.setOnErrorListener(new ErrorListener(this));
        F.setOnInfoListener(new InfoListener(this));
        H_2 = new SimpleExoPlayer();
        H_2.addListener(new PlayerEventListener(this));
        H_2.addVideoListener(new PlaybackProgressListener(this));

        homeFragment = new HomeFragment();
        homeFragmentProvider = () -> homeFragment;
        viewPager = findViewById(R.id.view_pager);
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
        if (t != 0) {
            handler.postDelayed(new FinishActivityTask(this), 3000);
        }
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Navigator.showDialog(this, "No network connection", "Settings", new WirelessSettingsClickListener(this),
                    "Exit", new ExitDialogListener(this, true));
        }
    }

    @Override
    protected void onDestroy() {
        core.quit();
        if (stallWatch != null) {
            stallWatch.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Plays a channel through the engine, which hands the stream to the player when prepared. */
    public void playChannel(String name, String url) {
        x = url;
        s = name;
        videoType = Constants.VideoType.BSLIVE;
        core.start(url);
    }

    private boolean handle(Message message) {
        switch (message.what) {
            case 7:
                s(this);
                a(this, true);
                viewPager.setCurrentItem(Constants.PAGE_LOGIN);
                break;
            case 8:
                a(this, true);
                break;
            case 71:
                new StatsRefresher(this).run();
                break;
            case 81:
                player.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                String path = message.getData().getString("videoPath");
                if (PlayerSettings.playerType == Constants.PlayerType.TS) {
                    F.setVideoPath(path);
                    F.start();
                } else {
                    H_2.prepare(path);
                }
                break;
            case 83:
                s(this);
                a(this, true);
                break;
            case 84:
                if (!x.isEmpty()) {
                    core.start(x);
                }
                break;
            case 100:
                hideControls();
                break;
            case 105:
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
    public void d(int ms) {
        controls.setVisibility(View.VISIBLE);
        controlsShown = true;
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, ms);
    }

    public static boolean isPlayerShowing() {
        return player != null && player.getVisibility() == View.VISIBLE;
    }

    /** Records the time (System.nanoTime) of the player's last event. */
    public static void a(sop a, long time) {
        a.lastEvent = time;
    }

    /** Whether a player plays or had an event within the last ten seconds. */
    public static boolean O(sop a) {
        return F.isPlaying() || H_2.isPlaying() || System.nanoTime() - a.lastEvent < 10_000_000_000L;
    }

    /** Whether a dialog of sop's shows. */
    public static boolean w() {
        return dialog != null && dialog.isShowing();
    }

    /** With true, closes the player view and its controls, stopping both players. */
    public static void a(sop a, boolean close) {
        if (close) {
            F.stopPlayback();
            H_2.stop();
            player.setVisibility(View.GONE);
            a.hideControls();
        }
    }

    private void hideControls() {
        controls.setVisibility(View.GONE);
        controlsShown = false;
    }

    /** Stops the channel in the engine, on purpose. */
    public static void s(sop a) {
        E = true;
        a.core.stop();
    }

    /** Starts the stall watch, once. */
    public static void I(sop a) {
        if (a.stallWatch == null) {
            a.stallWatch = new Timer();
            a.stallWatch.schedule(new IdleCheckTask(a), 5000, 5000);
        }
    }

    public static void K(sop a) {
        w_2++;
    }

    /**
     * Reads an engine callback's payload: its result code into t, the stream paths and the
     * figures. For onStart and onStop it shows the status. Returns whether the code is 0.
     */
    public static boolean a(sop a, String callback, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            t = json.optInt("code", -1);
            u = json.optString("hls", u);
            v = json.optString("ts", v);
            a.bufferPercent = json.optInt("buffer", a.bufferPercent);
            a.bytesDown = json.optLong("downloaded", a.bytesDown);
            a.bytesUp = json.optLong("uploaded", a.bytesUp);
            a.cacheMb = json.optLong("cacheMb", a.cacheMb);
            a.cacheSize = json.optLong("cacheSize", a.cacheSize);
            A = json.optLong("downloadRate", A);
            B = json.optLong("uploadRate", B);
            C = json.optLong("totalRate", C);
            y_2 = json.optLong("speed", y_2);
            z = json.optInt("peers", z);
        } catch (Exception e) {
            t = -1;
        }
        if (callback.equals("onStart")) {
            r = new Date().getTime();
        }
        if (callback.equals("onStart") || callback.equals("onStop")) {
            a.runOnUiThread(new StatusTextUpdater(a, payload));
        }
        return t == 0;
    }

    public static Constants.VideoType L(sop a) {
        return a.videoType;
    }

    /** The channel's video type. */
    public static Constants.VideoType H(sop a) {
        return a.videoType;
    }

    public static TextView M(sop a) {
        return a.positionView;
    }

    public static TextView p(sop a) {
        return a.durationView;
    }

    public static SeekBar o(sop a) {
        return a.seekBar;
    }

    public static View N(sop a) {
        return a.loadingView;
    }

    public static int n(sop a) {
        return a.bufferPercent;
    }

    public static long q(sop a) {
        return a.bytesDown;
    }

    public static long x(sop a) {
        return a.bytesUp;
    }

    public static long B(sop a) {
        return a.cacheMb;
    }

    public static long C(sop a) {
        return a.cacheSize;
    }

    public static TextView v(sop a) {
        return a.statusView;
    }

    public static TextView y(sop a) {
        return a.ratesView;
    }

    public static TextView z(sop a) {
        return a.downView;
    }

    public static TextView A(sop a) {
        return a.upView;
    }

    public static TextView E(sop a) {
        return a.mbView;
    }

    public static TextView F(sop a) {
        return a.peersView;
    }

    public static TextView G(sop a) {
        return a.uptimeView;
    }

    public static TextView w(sop a) {
        return a.lineView;
    }
}
