package c.c.a.a.a;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for a multi-type RecyclerView adapter library: each item gives its view type, e(type,
 * layout) maps a type to a layout, and a(holder, item) binds a row. It has no header rows.
 */
public abstract class d_2<T extends d_2.Item, K extends i> extends RecyclerView.Adapter<K> {

    /** An item that says which view type shows it. */
    public interface Item {
        int getItemType();
    }

    private final SparseIntArray layouts = new SparseIntArray();
    protected final List<T> data;
    /** The context of the RecyclerView that shows this adapter. */
    public Context E;

    public d_2(List<T> data) {
        this.data = data;
    }

    protected void e(int type, int layout) {
        layouts.put(type, layout);
    }

    protected abstract void a(K holder, T item);

    /** The number of header rows before the items. */
    public int l() {
        return 0;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        E = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (K) new i(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        a(holder, data.get(position));
    }
}
