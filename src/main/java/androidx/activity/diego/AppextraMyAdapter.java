/*
 * Shows one image per AppextraMainItem in a RecyclerView. Each row inflates appextraitem, and its
 * ViewHolder finds the ImageView tagged "90" once. onBindViewHolder appends the item's aicon to a
 * fixed image base URL and loads the result into that view with Glide. The row count is the size
 * of the list.
 */
package androidx.activity.diego;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.studio.vqco.R;

import java.util.List;

public class AppextraMyAdapter extends RecyclerView.Adapter<AppextraMyAdapter.ViewHolder> {

    private List<AppextraMainItem> list;
    private Context context;

    public AppextraMyAdapter(Context context, List<AppextraMainItem> list) {
        this.context = context;
        // The list is held by reference, so later changes to it show only after the adapter is
        // notified.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appextraitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppextraMyAdapter.ViewHolder holder, int position) {

        AppextraMainItem item = list.get(position);

        // aicon must start with a slash to form a valid path, e.g. "/p.jpg" gives the base URL
        // followed by "/p.jpg".
        String imageUrl = "https://image.tmdb.org/t/p/w500" + item.getAicon();

        Glide.with(context).load(imageUrl).into(holder.poster);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            String imageTag = "90";
            // The lookup happens once per holder, so binding a recycled row does not search the
            // view tree again.
            poster = itemView.findViewWithTag(imageTag);

            // The missing view is only logged, and poster stays null.
            if (poster == null) {
                Log.e("AppextraMyAdapter", "ImageView não encontrada com a tag: " + imageTag);
            }
        }


    }
}
