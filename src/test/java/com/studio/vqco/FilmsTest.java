/*
 * Checks two parts of the films code under Robolectric. The first is PresenterFilmes fetching a
 * list from a local HTTPS server and storing it, where SharedFilmes reads it back under the filmes
 * key. The second is DataProcessor turning a stored combined list into two previews of at most
 * five items. Network calls go through LocalHttps, and its finish() must run before any assertion
 * so that both the background request and its posted main-thread result have completed.
 */
package com.studio.vqco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.activity.ComponentActivity;
import androidx.activity.diego.AppextraMainItem;
import androidx.activity.diego.DataProcessor;
import androidx.activity.diego.PresenterFilmes;
import androidx.activity.diego.SharedFilmes;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The film list that PresenterFilmes fetches, and the previews of DataProcessor. */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest {

    @Test
    public void filmListIsSavedUnderFilmes() throws Exception {
        // PresenterFilmes takes a live activity, which setup() drives through create, start and
        // resume; the same activity is the context the stored list is read from.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The second result carries name and first_air_date instead of title, so the asserts below
        // show each shape landing in its own AppextraMainItem field.
        try (LocalHttps https = new LocalHttps(200, "{\"page\":1,\"results\":["
                + "{\"poster_path\":\"/one.jpg\",\"title\":\"One\",\"overview\":\"first\"},"
                + "{\"poster_path\":\"/two.jpg\",\"name\":\"Two\",\"first_air_date\":\"2024-01-02\"}]}")) {
            // execute() only queues the task on the executor that LocalHttps installed, so nothing
            // is stored yet when it returns.
            new PresenterFilmes(activity).execute("https://localhost/3/trending/all/week");
            // Waits for the queued request and then drains the main looper; without this the reads
            // below could run before the list is saved.
            https.finish();
        }
        List<AppextraMainItem> films = SharedFilmes.getMainItems(activity, "filmes");
        assertEquals(2, films.size());
        assertEquals("/one.jpg", films.get(0).getAicon());
        assertEquals("One", films.get(0).getAteam());
        assertEquals("Two", films.get(1).getEteam());
        assertEquals("2024-01-02", films.get(1).getFteam());

        // A 404 with an empty body takes the failure path, which the user sees as a toast rather
        // than an exception, so the latest toast text is checked.
        try (LocalHttps https = new LocalHttps(404, "")) {
            new PresenterFilmes(activity).execute("https://localhost/3/missing");
            https.finish();
        }
        assertEquals("erro null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewsTakeTheFirstAndLastFive() {
        // All three runs share the default preferences, so each run writes its input and then
        // reads its outputs again.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Nothing is stored under lista_combinada_db yet, and the expected preview is the empty
        // range: an empty list is written rather than the key being left unset, or reading it back
        // would fail.
        new DataProcessor().saveLastFiveItemsToSharedPreferences(prefs);
        assertEquals(titles(0, 0), titles(read(prefs, "filmes_db")));

        // With 8 items t0 to t7, films get the first five (t0 to t4) and series the last five (t3
        // to t7), so the two previews overlap on t3 and t4.
        prefs.edit().putString("lista_combinada_db", new Gson().toJson(items(8))).commit();
        new DataProcessor().saveLastFiveItemsToSharedPreferences(prefs);
        assertEquals(titles(0, 5), titles(read(prefs, "filmes_db")));
        assertEquals(titles(3, 8), titles(read(prefs, "series_db")));
        // The tail keeps its order: the last series entry is item 7 with poster /p7.jpg, not item
        // 3.
        assertEquals("/p7.jpg", read(prefs, "series_db").get(4).getAicon());

        // With only 3 items both previews hold all three, so a short list is neither padded nor
        // rejected.
        prefs.edit().putString("lista_combinada_db", new Gson().toJson(items(3))).commit();
        new DataProcessor().saveLastFiveItemsToSharedPreferences(prefs);
        assertEquals(titles(0, 3), titles(read(prefs, "filmes_db")));
        assertEquals(titles(0, 3), titles(read(prefs, "series_db")));
    }

    /**
     * Each item carries its index in the poster and the title, so positions can be told apart
     * after the JSON round trip; the other five fields are fixed.
     */
    private static List<AppextraMainItem> items(int count) {
        List<AppextraMainItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new AppextraMainItem("/p" + i + ".jpg", "t" + i, "b", "o", "d", "n", "f"));
        }
        return items;
    }

    private static List<AppextraMainItem> read(SharedPreferences prefs, String key) {
        // The TypeToken keeps the AppextraMainItem element type that a plain List class literal
        // would lose, so Gson builds typed items.
        return new Gson().fromJson(prefs.getString(key, null), new TypeToken<List<AppextraMainItem>>() {}.getType());
    }

    /**
     * Gives the expected titles t(from) up to t(to - 1); equal bounds give an empty list.
     */
    private static List<String> titles(int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i < to; i++) {
            titles.add("t" + i);
        }
        return titles;
    }

    private static List<String> titles(List<AppextraMainItem> items) {
        List<String> titles = new ArrayList<>();
        for (AppextraMainItem item : items) {
            // Appending an empty string turns a null title into the text null instead of throwing,
            // so a missing title still shows up in the comparison.
            titles.add(item.getAteam() + "");
        }
        return titles;
    }
}
