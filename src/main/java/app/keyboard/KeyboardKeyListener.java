/*
 * Handles hardware keys on a keyboard key view. D-pad left on a key in the first column sends
 * message 105 and sets the channel type to VOD. Back sends message 100 when the player is showing
 * with controls, and otherwise calls Navigator.handleBack with the adapter's context. Other keys
 * pass through.
 */
package app.keyboard;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.sop;

import app.tvplayer.Constants;
import app.tv.player.ui.ChannelState;
import app.tv.player.util.Navigator;

import com.chad.library.adapter.base.BaseViewHolder;

public class KeyboardKeyListener implements View.OnKeyListener {
    public final KeyboardAdapter adapter;
    public final BaseViewHolder holder;
    public final int baseOffset;

    public KeyboardKeyListener(KeyboardAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        // Fixed at construction; convert makes a new listener on each bind, so the offset follows
        // the holder's current position. Positions 0, 7 and 14 count as leftmost, while 3 does
        // not.
        this.baseOffset = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // leftmost key of a seven-column row
        if (baseOffset % 7 == 0 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            sop.handler.sendEmptyMessage(105);
            ChannelState.channelType = Constants.ChannelType.VOD_CHANNEL;
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (sop.isPlayerShowing() && sop.controlsShown) {
                    sop.handler.sendEmptyMessage(100);
                } else {
                    Navigator.handleBack(KeyboardAdapter.contextOf(adapter));
                }
                return true;
            }
        }
        // Unhandled keys return false, so the view's default focus navigation still runs.
        return false;
    }
}
