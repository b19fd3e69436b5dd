/*
 * Stores and restores a list of MainItem as one Gson JSON string under a single key in the app's
 * default shared preferences. Each save replaces the whole previous list.
 */
package androidx.activity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPreferencesManager {
    private static final String KEY_MAIN_ITEMS = "main_items";

    public static void saveMainItems(Context context, List<MainItem> mainItems) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mainItems);
        editor.putString(KEY_MAIN_ITEMS, json);
        // apply writes to disk in the background, but a getMainItems call right after it already
        // sees the new value.
        editor.apply();
    }

    public static List<MainItem> getMainItems(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The null default separates "never saved", which returns null, from a saved empty list
        // "[]", which returns an empty list.
        String json = preferences.getString(KEY_MAIN_ITEMS, null);

        if (json != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds MainItem objects rather
            // than plain maps.
            Type type = new TypeToken<List<MainItem>>() {}.getType();
            return gson.fromJson(json, type);
        }

        return null; // Retorna null se não houver dados salvos
    }
}
