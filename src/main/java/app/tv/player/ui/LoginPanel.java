/*
 * Runs a login panel with a 7-column on-screen keyboard of 39 keys: 26 letters, 10 digits, then
 * delete, case and space. The panel is the adapter's press, touch and click listener. Press and
 * click both end in type, which appends text, drops the last character or flips the case. A long
 * press on delete empties the field.
 */
package app.tv.player.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardAdapter;
import app.tv.player.keyboard.model.KeyboardItem;

import com.studio.vqco.R;

import java.util.ArrayList;
import java.util.List;

/** The home page's login panel: whether a user is logged in, and the user name typed on the on-screen keyboard. */
public class LoginPanel implements KeyboardAdapter.OnKeyPressListener, KeyboardAdapter.OnKeyTouchListener,
        KeyboardAdapter.OnKeyClickListener {
    public final TextView statusView;
    public final EditText userNameField;
    public final RecyclerView keyboard;
    public final KeyboardAdapter adapter;

    public LoginPanel(View view) {
        statusView = view.findViewById(R.id.login_status);
        userNameField = view.findViewById(R.id.user_name);
        keyboard = view.findViewById(R.id.keyboard);
        List<KeyboardItem> keys = new ArrayList<>();
        for (char c = 'a'; c <= 'z'; c++) {
            // Only 'a' gets LETTER_A; every other letter gets LETTER.
            keys.add(new KeyboardItem(String.valueOf(c), c == 'a' ? KeyboardItem.LETTER_A : KeyboardItem.LETTER));
        }
        for (char c = '0'; c <= '9'; c++) {
            keys.add(new KeyboardItem(String.valueOf(c), KeyboardItem.DIGIT));
        }
        // Delete and case carry empty text; type never appends it because it handles those two
        // types first.
        keys.add(new KeyboardItem("", KeyboardItem.DELETE));
        keys.add(new KeyboardItem("", KeyboardItem.CASE));
        keys.add(new KeyboardItem(" ", KeyboardItem.SPACE));
        adapter = new KeyboardAdapter(view.getContext(), keys, this, this, this);
        // With 7 columns, the 39 keys fill five rows and leave 4 keys on a sixth.
        keyboard.setLayoutManager(new GridLayoutManager(view.getContext(), 7));
        keyboard.setAdapter(adapter);
    }

    public void setLoggedIn(boolean loggedIn) {
        statusView.setText(loggedIn ? "Logged in" : "Not logged in");
    }

    @Override
    public void onKeyClick(View v) {
        // findContainingViewHolder maps the clicked view to its holder, whose layout position
        // indexes the adapter's items. The view must sit inside keyboard, or the lookup gives
        // null.
        type(adapter.getItem(keyboard.findContainingViewHolder(v).getLayoutPosition()));
    }

    @Override
    public void onKeyPress(View v, int position) {
        type(adapter.getItem(position));
    }

    /** A long press on delete empties the field. */
    @Override
    public void onKeyTouch(View v, int position, boolean longPress) {
        // A short touch does nothing here; only a long press on the delete key acts.
        if (longPress && adapter.getItem(position).getItemType() == KeyboardItem.DELETE) {
            userNameField.setText("");
        }
    }

    private void type(KeyboardItem key) {
        String text = userNameField.getText().toString();
        switch (key.getItemType()) {
            case KeyboardItem.DELETE:
                // Deleting in an empty field leaves it empty; otherwise the last character is
                // dropped, so "abc" becomes "ab".
                userNameField.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
                break;
            case KeyboardItem.CASE:
                // The flag flips and every key is rebound by notifyDataSetChanged.
                adapter.setUpperCase(!adapter.upperCase);
                adapter.notifyDataSetChanged();
                break;
            default:
                // Appended text is uppercased while adapter.upperCase is set, so "jo" plus 'h'
                // gives "joH"; digits and the space come out the same either way.
                userNameField.setText(text + (adapter.upperCase ? key.getText().toUpperCase() : key.getText()));
        }
    }
}
