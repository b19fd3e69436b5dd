/*
 * Runs once a key has been held long enough. It always sets the adapter's longPressPending, but
 * reports to the adapter's touchListener with longPress true only when longPressTriggered was
 * still false. The flag is then left true, so a second run reports nothing.
 */
package app.keyboard;

import android.view.View;

/** Posted at a key's press: when it runs the press is long, and it is reported once. */
public class LongPressRunnable implements Runnable {
    public final KeyboardTouchListener owner;
    public final View view;

    public LongPressRunnable(KeyboardTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardAdapter adapter = owner.adapter;
        adapter.longPressPending = true;
        if (!adapter.longPressTriggered) {
            adapter.longPressTriggered = true;
            if (adapter.touchListener != null) {
                adapter.touchListener.onKeyTouch(view, owner.position, true);
            }
        }
    }
}
