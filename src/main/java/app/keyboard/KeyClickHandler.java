/*
 * Forwards a key view's click to KeyboardAdapter's clickListener, which receives only the view;
 * LoginPanel maps that back to a position through the RecyclerView. A null listener makes the
 * click do nothing.
 */
package app.keyboard;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** A click on a key, by the remote's centre key or a tap, goes to the adapter's click listener. */
public class KeyClickHandler implements View.OnClickListener {
    public final KeyboardAdapter adapter;
    public final BaseViewHolder holder;

    public KeyClickHandler(KeyboardAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onKeyClick(v);
        }
    }
}
