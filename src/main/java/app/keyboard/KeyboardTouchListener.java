/*
 * Tells a tap from a hold on a delete key. ACTION_DOWN records the down time, calls pressListener,
 * highlights the key and posts a LongPressRunnable after 500 ms. Other moves report
 * onKeyTouch(true) once the hold reaches longPressDelay. Up and cancel remove pending callbacks,
 * reset the flags, restore white and report onKeyTouch(false).
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.studio.vqco.R;

public class KeyboardTouchListener implements View.OnTouchListener {
    public final KeyboardAdapter adapter;
    public final BaseViewHolder holder;
    public final int position;

    public KeyboardTouchListener(KeyboardAdapter adapter, BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // The event time is stored before the switch, so checkLongPress in the default branch
        // measures up to the current event.
        KeyboardAdapter.setEventTime(adapter, event.getEventTime());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KeyboardAdapter.setDownTime(adapter, event.getDownTime());

                if (adapter.pressListener != null) {
                    adapter.pressListener.onKeyPress(v, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
                holder.setBackgroundRes(v.getId(), R.color.greySelectedText);
                KeyboardAdapter.getHandler(adapter).postDelayed(new LongPressRunnable(this, v), 500);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A null token removes every callback on the adapter's shared handler, including
                // any posted for other keys.
                KeyboardAdapter.getHandler(adapter).removeCallbacksAndMessages(null);

                if (adapter.longPressPending) {
                    adapter.longPressPending = false;
                    adapter.longPressTriggered = false;
                }

                holder.setBackgroundRes(v.getId(), R.color.white);

                if (adapter.touchListener != null) {
                    // False is reported on every release, even after a long press was already
                    // reported as true.
                    adapter.touchListener.onKeyTouch(v, position, false);
                }

                break;
            default:
                // Example: a down at 0 and a move at 300 are not yet pending; a move at 520
                // becomes pending, removes the runnable and reports true; later moves are skipped
                // because triggered is set.
                if (!adapter.longPressPending) {
                    adapter.longPressPending = KeyboardAdapter.checkLongPress(adapter);
                }

                if (adapter.longPressPending && !adapter.longPressTriggered) {
                    KeyboardAdapter.getHandler(adapter).removeCallbacksAndMessages(null);

                    adapter.longPressTriggered = true;

                    if (adapter.touchListener != null) {
                        adapter.touchListener.onKeyTouch(v, position, true);
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent does not run and no
        // click is performed through it for these keys.
        return true;
    }
}
