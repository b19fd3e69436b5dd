package androidx.activity.diego;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits one stored combined list into two short previews.
 */
public class DataProcessor {
    /**
     * With 8 items, "series_db" gets items 3 to 7 and "filmes_db" gets items 0 to 4. With 5 or
     * fewer, both get the whole list. A list never saved counts as empty.
     */
    public void saveLastFiveItemsToSharedPreferences(SharedPreferences sharedPreferences) {

        Log.d("SharedPreferences27", "Salvando dados: ");
        String jsonData = sharedPreferences.getString("lista_combinada_db", "[]");

        Gson gson = new Gson();
        Type typeToken = new TypeToken<ArrayList<Item>>() {
        }.getType();
        // Item's field names must match the stored JSON keys; keys that do not match are dropped.
        List<Item> allItems = gson.fromJson(jsonData, typeToken);

        // Get the last 5 items from the list
        List<Item> lastFiveItems = allItems.size() > 5 ?
                allItems.subList(allItems.size() - 5, allItems.size()) :
                allItems;

        // Convert the sub-list to JSON
        String lastFiveItemsJson = gson.toJson(lastFiveItems);

        // Get the first 5 items from the list
        List<Item> firstFiveItems = allItems.size() > 5 ?
                allItems.subList(0, 5) :
                allItems;

        // Convert the sub-list to JSON
        String firstFiveItemsJson = gson.toJson(firstFiveItems);

        // Save the last 5 items to SharedPreferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The sublists were already turned into strings, so later changes to allItems do not
        // change what is stored.
        editor.putString("series_db", lastFiveItemsJson);

        // Save the first 5 items to SharedPreferences
        editor.putString("filmes_db", firstFiveItemsJson);

        editor.apply();
    }

    public class Item {
        /**
         * These names match the keys Gson writes for AppextraMainItem, such as aicon and ateam.
         */
        String aicon, ateam, bteam, cteam, dteam, eteam, fteam;
    }


}
