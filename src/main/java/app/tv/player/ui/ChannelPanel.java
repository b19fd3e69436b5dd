/*
 * Fills a ListView from the matches stored through SharedPreferencesManager and plays a clicked
 * match in sop. clear empties the list by removing its adapter. reload reads the store again and
 * falls back to an empty list when it gets null, so after reload the list always has an adapter.
 */
package app.tv.player.ui;

import android.widget.ListView;

import androidx.activity.core.MainItem;
import androidx.activity.core.MyAdapter;
import androidx.activity.core.SharedPreferencesManager;
import androidx.activity.sop;

import java.util.ArrayList;
import java.util.List;

/** The home page's channel list: the saved matches; a click plays the match's video. */
public class ChannelPanel {
    public final ListView listView;

    public ChannelPanel(ListView listView) {
        this.listView = listView;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The channel name is the two teams joined by " x ", and the cast requires the
            // ListView's context to be the sop activity.
            MainItem item = (MainItem) parent.getItemAtPosition(position);
            ((sop) parent.getContext()).playChannel(item.getAteam() + " x " + item.getBteam(), item.getVideo());
        });
        reload();
    }

    public void clear() {
        listView.setAdapter(null);
    }

    public void reload() {
        List<MainItem> items = SharedPreferencesManager.getMainItems(listView.getContext());
        listView.setAdapter(new MyAdapter(listView.getContext(), items != null ? items : new ArrayList<>()));
    }
}
