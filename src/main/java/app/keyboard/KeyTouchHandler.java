package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

import c.c.a.a.a.i;

/** A touch gives the key the focus and is not consumed, so the tap still clicks. */
public class KeyTouchHandler implements View.OnTouchListener {
    public final KeyboardAdapter adapter;
    public final i holder;

    public KeyTouchHandler(KeyboardAdapter adapter, i holder) {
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
