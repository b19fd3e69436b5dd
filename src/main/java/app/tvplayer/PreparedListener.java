package app.tvplayer;

import android.media.MediaPlayer;
import android.view.View;

import androidx.activity.sop;

/**
 * Starts playback once prepared, attaches the buffering listener, and hides the view from
 * sop.getLoadingView.
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final sop activity;

    public PreparedListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        this.activity.showControls(5000);
        sop.getLoadingView(this.activity).setVisibility(View.GONE);
    }
}
