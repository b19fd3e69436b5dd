package app.tvplayer;

import android.os.Bundle;
import android.os.Message;

import androidx.activity.sop;

import com.tvbus.engine.TVListener;

/**
 * Forwards TVCore engine callbacks to the activity, passing each callback name and payload to
 * sop.readResult.
 */
public class TVCoreListener implements TVListener {
    public final sop activity;

    public TVCoreListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(String str) {
        // Message 71 and sop.countInfo run only when sop.readResult returns true; message 201
        // goes out on every call.
        if (sop.readResult(this.activity, "onInfo", str)) {
            sop.handler.sendEmptyMessage(71);
            sop.countInfo(this.activity);
        }
        sop.handler.sendEmptyMessage(201);
    }

    @Override
    public void onInited(String str) {
        if (sop.readResult(this.activity, "onInited", str)) {
            sop.getStatusView(this.activity).setText("Ready");
        } else {
            sop.getStatusView(this.activity).setText("Err " + str);
        }
    }

    @Override
    public void onPrepared(String str) {
        if (sop.readResult(this.activity, "onPrepared", str)) {
            Message m = new Message();
            Bundle data = new Bundle();
            // The TS player type sends sop.tsPath as "videoPath", and every other type sends
            // sop.hlsPath.
            if (PlayerSettings.playerType == Constants.PlayerType.TS) {
                data.putString("videoPath", sop.tsPath);
            } else {
                data.putString("videoPath", sop.hlsPath);
            }
            m.what = 81;
            m.setData(data);
            sop.handler.sendMessage(m);
            // Clearing sop.stoppedOnPurpose lets IdleCheckTask send message 84 again.
            sop.stoppedOnPurpose = false;
            sop.startStallWatch(this.activity);
        }
    }

    @Override
    public void onQuit(String str) {
    }

    @Override
    public void onStart(String str) {
        sop.readResult(this.activity, "onStart", str);
    }

    @Override
    public void onStop(String str) {
        sop.readResult(this.activity, "onStop", str);
    }
}
