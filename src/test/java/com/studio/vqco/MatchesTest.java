/*
 * Tests how MainActivity loads the day's match feed over HTTPS into SharedPreferencesManager, and
 * how Jogos lists the saved matches. The feed tests open a LocalHttps server before building the
 * activity, because the request starts during setup. They then call finish() so that the fetch and
 * its main-thread result complete before the stored list is read. The Jogos tests seed storage
 * directly, press the activity's first button and inspect the list and its row views by tag.
 */
package com.studio.vqco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.core.Jogos;
import androidx.activity.core.MainActivity;
import androidx.activity.core.MainItem;
import androidx.activity.core.SharedPreferencesManager;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The match feed that MainActivity fetches, and the match list of Jogos. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    /**
     * One feed entry with all ten fields; feedOfTwoMatchesIsSaved swaps the team name to build a
     * second entry.
     */
    static final String MATCH = "{\"ateam\":\"Flamengo\",\"aicon\":\"ai\",\"bteam\":\"Santos\",\"bicon\":\"bi\","
            + "\"channelicon\":\"a,b\",\"levelicon\":\"li\",\"stime\":\"20:00\",\"back\":\"bk\",\"logo\":\"lg\","
            + "\"video\":\"https://ota.feed-host.example/live/1.ts\"}";

    /**
     * Builds a saved match with a chosen home team and channel-icon text, the other fields fixed;
     * with a,b the Jogos row shows two channel children.
     */
    static MainItem match(String ateam, String channelicon) {
        return new MainItem(ateam, "ai", "Santos", "bi", channelicon, "li", "20:00", "bk", "lg", "v");
    }

    @Test
    public void feedOfTwoMatchesIsSaved() throws Exception {
        // The entries sit in a data array next to a success flag; both must come back in feed
        // order.
        try (LocalHttps https = new LocalHttps(200, "{\"success\":true,\"data\":[" + MATCH + ","
                + MATCH.replace("Flamengo", "Vasco") + "]}")) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            https.finish();
            // The request path carries today's date formatted in the JVM's default time zone, so
            // the expected path is built the same way.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            assertEquals("/testtxt/sport_info/" + today + ".txt", https.lastPath);
            List<MainItem> items = SharedPreferencesManager.getMainItems(activity);
            assertEquals(2, items.size());
            MainItem first = items.get(0);
            assertEquals(Arrays.asList("Flamengo", "ai", "Santos", "bi", "a,b", "li", "20:00", "bk", "lg",
                    "https://ota.feed-host.example/live/1.ts"), Arrays.asList(first.getAteam(), first.getAicon(),
                    first.getBteam(), first.getBicon(), first.getChannelicon(), first.getLevelicon(),
                    first.getStime(), first.getBack(), first.getLogo(), first.getVideo()));
            assertEquals("Vasco", items.get(1).getAteam());
        }
    }

    @Test
    public void failedOrUnreadableFeedKeepsTheSavedMatches() throws Exception {
        // Seeds one saved match so the test can see whether a failed or unreadable load overwrites
        // it.
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Collections.singletonList(match("Kept", "")));
        try (LocalHttps https = new LocalHttps(404, "missing")) {
            Robolectric.buildActivity(MainActivity.class).setup();
            https.finish();
            // The 404 surfaces only as the error toast.
            assertEquals("erro null", ShadowToast.getTextOfLatestToast());
        }
        // A 200 whose body is not JSON must leave the seeded match in place rather than clearing
        // the list.
        try (LocalHttps https = new LocalHttps(200, "<html>not json</html>")) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            https.finish();
            List<MainItem> items = SharedPreferencesManager.getMainItems(activity);
            assertEquals(1, items.size());
            assertEquals("Kept", items.get(0).getAteam());
        }
    }

    @Test
    public void buttonShowsTheSavedMatches() {
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Arrays.asList(match("Flamengo", "a,b"), match("Vasco", "c")));
        Jogos jogos = Robolectric.buildActivity(Jogos.class).setup().get();
        LinearLayout panel = jogos.findViewById(R.id.linear);
        // The match panel starts hidden, and only the button shows it.
        assertEquals(View.GONE, panel.getVisibility());
        clickButton(jogos);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Jogos's views are found by string tags: the list is 12, and in a row the home team, away
        // team, time and channel box are 6, 7, 5 and 1.
        ListView list = panel.findViewWithTag("12");
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Flamengo", ((TextView) row.findViewWithTag("6")).getText().toString());
        assertEquals("Santos", ((TextView) row.findViewWithTag("7")).getText().toString());
        assertEquals("20:00", ((TextView) row.findViewWithTag("5")).getText().toString());
        assertEquals(2, ((LinearLayout) row.findViewWithTag("1")).getChildCount());
        // Passing the row back as convertView keeps the channel box at two children, so reusing a
        // row does not add children.
        assertEquals(2, ((LinearLayout) list.getAdapter().getView(0, row, list).findViewWithTag("1")).getChildCount());
        assertEquals("Vasco", ((TextView) list.getAdapter().getView(1, null, list).findViewWithTag("6")).getText().toString());
    }

    @Test
    public void buttonWithNothingSavedShowsAnEmptyList() {
        Jogos jogos = Robolectric.buildActivity(Jogos.class).setup().get();
        clickButton(jogos);
        LinearLayout panel = jogos.findViewById(R.id.linear);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With nothing saved the panel still opens, but the list gets no adapter at all.
        assertNull(((ListView) panel.findViewWithTag("12")).getAdapter());
    }

    /**
     * Reaches the button by structure, as the first child of the first LinearLayout under the
     * content view, so a change to that layout breaks this helper.
     */
    private static void clickButton(Jogos jogos) {
        View root = jogos.findViewById(android.R.id.content);
        Button button = (Button) ((LinearLayout) ((android.view.ViewGroup) root).getChildAt(0)).getChildAt(0);
        button.performClick();
    }
}
