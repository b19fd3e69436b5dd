package app.tvplayer;

import android.os.Bundle;
import android.os.Message;

import androidx.activity.sop;

import com.tvbus.engine.TVListener;

/**
 * Forwards TVCore engine callbacks to the activity, passing each callback name and payload to
 * sop.a.
 */
public class TVCoreListener implements TVListener {
    public final sop activity;

    public TVCoreListener(sop a) {
        this.activity = a;
    }

    @Override
    public void onInfo(String str) {
        // Message 71 and sop.K run only when sop.a returns true; message 201 goes out on every
        // call.
        if (sop.a(this.activity, "onInfo", str)) {
            String log = "TVCore onInfo ... " + str;
            sop.g.sendEmptyMessage(71);
            sop.K(this.activity);
        }
        sop.g.sendEmptyMessage(201);
    }

    @Override
    public void onInited(String str) {
        if (sop.a(this.activity, "onInited", str)) {
            sop.v(this.activity).setText("Ready");
        } else {
            sop.v(this.activity).setText("Err " + str);
        }
        String log = "TVCore is inited ... " + str;
    }

    @Override
    public void onPrepared(String str) {
        if (sop.a(this.activity, "onPrepared", str)) {
            Message m = new Message();
            Bundle data = new Bundle();
            // The TS player type sends sop.v as "videoPath", and every other type sends sop.u.
            if (PlayerSettings.playerType == Constants.PlayerType.TS) {
                data.putString("videoPath", sop.v);
            } else {
                data.putString("videoPath", sop.u);
            }
            m.what = 81;
            m.setData(data);
            sop.g.sendMessage(m);
            // Clearing sop.E lets IdleCheckTask send message 84 again.
            sop.E = false;
            sop.I(this.activity);
        }
        String log = "TVCore onPrepared ... " + str;
    }

    @Override
    public void onQuit(String str) {
        String log = "TVCore onQuit ... " + str;
    }

    @Override
    public void onStart(String str) {
        sop.a(this.activity, "onStart", str);
        String log = "TVCore onStart ... " + str;
    }

    @Override
    public void onStop(String str) {
        sop.a(this.activity, "onStop", str);
        String log = "TVCore onStop ... " + str;
    }
}
