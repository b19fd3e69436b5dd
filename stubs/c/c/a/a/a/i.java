package c.c.a.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the multi-type adapter library's view holder, with its helpers on the row's views. */
public class i extends RecyclerView.ViewHolder {

    public i(View itemView) {
        super(itemView);
    }

    /** The row's view. */
    public View E() {
        return itemView;
    }

    /** The row's view type. */
    public int h() {
        return getItemViewType();
    }

    /** The row's position in the adapter. */
    public int i() {
        return getLayoutPosition();
    }

    public i a(int viewId, CharSequence text) {
        ((TextView) e(viewId)).setText(text);
        return this;
    }

    public i c(int viewId, int backgroundRes) {
        e(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public i d(int viewId, int imageRes) {
        ((ImageView) e(viewId)).setImageResource(imageRes);
        return this;
    }

    public View e(int viewId) {
        return itemView.findViewById(viewId);
    }
}
