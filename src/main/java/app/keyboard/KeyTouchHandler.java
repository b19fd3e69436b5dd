/*
 * Moves focus to a key when the finger first lands (ACTION_DOWN). Returning false leaves the
 * view's own touch handling running, so the same touch can still end in a click.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** A touch gives the key the focus and is not consumed, so the tap still clicks. */
public class KeyTouchHandler implements View.OnTouchListener {
    public final KeyboardAdapter adapter;
    public final BaseViewHolder holder;

    public KeyTouchHandler(KeyboardAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.requestFocus();
        }
        return false;
    }
}
