/*
 * Runnable whose only action is to finish the stored activity on whichever thread runs it.
 */
package app.tvplayer;

import androidx.activity.sop;

public class FinishActivityTask implements Runnable {

    public final sop activity;

    public FinishActivityTask(sop activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.finish();
    }
}
