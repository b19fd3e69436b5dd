/*
 * Saves and loads lists of AppextraMainItem as Gson JSON in the default shared preferences, under
 * a key built from a fixed prefix and a caller-chosen suffix. Lists saved with different suffixes
 * live side by side, and saving again with the same suffix replaces that list.
 */
package androidx.activity.diego;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedFilmes {
    private static final String KEY_MAIN_ITEMS_PREFIX = "main_items_";

    public static void saveMainItems(Context context, List<AppextraMainItem> mainItems, String customKey) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mainItems);

        // Anexa o prefixo ao customKey
        String key = KEY_MAIN_ITEMS_PREFIX + customKey;

        // Use a chave personalizada para salvar a lista de itens
        editor.putString(key, json);
        editor.apply();
        // The log runs once apply has queued the write, which may not yet be on disk.
        Log.d("SharedFilmes", "Saved main items with custom key: " + key);
    }

    public static List<AppextraMainItem> getMainItems(Context context, String customKey) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Builds the key the same way as saveMainItems, so both methods must be given the same
        // customKey to reach the same list.
        String json = preferences.getString(KEY_MAIN_ITEMS_PREFIX + customKey, null);

        if (json != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson returns AppextraMainItem objects and
            // not maps.
            Type type = new TypeToken<List<AppextraMainItem>>() {}.getType();
            return gson.fromJson(json, type);
        }

        return null; // Retorna null se não houver dados salvos
    }
}
