/*
 * Robolectric tests that start sop through the shared start helper and check the tab pager, the
 * account page's display of a stored session, its panels, logout and key handling. State is put in
 * the default SharedPreferences and the static session fields before start, because sop.onCreate
 * reads the stored session then. The account page is looked up among the fragments, since the
 * pager creates it beside the home page.
 */
package com.studio.vqco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.diego.AppextraMainItem;
import androidx.activity.diego.SharedFilmes;
import androidx.activity.core.SharedPreferencesManager;
import androidx.activity.sop;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.account.AccountFragment;
import app.tv.player.session.LoginCache;
import app.tv.player.session.UserSession;
import app.tv.player.ui.HomeFragment;
import app.tvplayer.Constants;

import com.google.gson.Gson;
import com.lzy.okgo.db.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.sopcast.android.beans.AuthInfo;

/** The launcher activity and its account page. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends SopTest {


    /**
     * FragmentPagerAdapter creates the page next to the current one, so the AccountFragment exists
     * even while the home page shows; get throws NoSuchElementException if none is found.
     */
    private static AccountFragment account(sop activity) {
        return (AccountFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get();
    }

    /**
     * Reads a TextView's text by id from the fragment's view, which must already be created.
     */
    private static String text(AccountFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Builds a session with an enabled user (status 1) whose name carries
     * AppConfig.USER_NAME_PREFIX and whose service ends at endTime; 0 means no limit.
     */
    static AuthInfo authInfo(long endTime) {
        AuthInfo info = new AuthInfo();
        info.service = new AuthInfo.Service();
        info.service.name = "Gold";
        info.service.reseller = "TV Shop";
        info.service.telephone = "555-0100";
        info.service.website = "tv.example";
        info.user = new AuthInfo.User();
        info.user.user_name = "vqco_john";
        info.user.user_status = 1;
        info.user.EndTime = endTime;
        return info;
    }

    @Test
    public void startsOnTheHomePageAndTheAccountTabTurnsThePager() {
        sop activity = start();
        assertEquals(Constants.PAGE_LOGIN, activity.viewPager.getCurrentItem());
        HomeFragment home = activity.homeFragmentProvider.get();
        assertTrue(home.isResumed());
        assertEquals("Not logged in", home.loginPanel.statusView.getText().toString());
        activity.accountTabButton.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void accountPageShowsTheStoredSession() {
        // The end is now plus 74 hours (3 days and 2 hours), and the page is expected to count
        // whole days: "3 days left".
        long end = System.currentTimeMillis() + (3 * 24 + 2) * 3600_000L;
        // Stored before start so that sop.onCreate restores it into UserSession.authInfo.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.KEY_AUTH_INFO, new Gson().toJson(authInfo(end))).commit();
        AccountFragment fragment = account(start());
        assertEquals("Gold", text(fragment, R.id.service_name));
        assertEquals("TV Shop", text(fragment, R.id.reseller));
        // The prefixed name is expected without AppConfig.USER_NAME_PREFIX.
        assertEquals("john", text(fragment, R.id.username));
        assertEquals("Enabled", text(fragment, R.id.user_status));
        // The date is checked in the default locale's yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(end), text(fragment, R.id.expire_time));
        assertEquals("3 days left", text(fragment, R.id.expire_notice));
        assertEquals("555-0100", text(fragment, R.id.phone));
        assertEquals("tv.example", text(fragment, R.id.website));

        // The session object is changed in place and updateServiceInfo redraws it without a
        // restart.
        UserSession.authInfo.user.user_status = -1;
        // The end is 5 h 1 min away, under a day, so the notice is expected in hours ("5 hours
        // left"); the extra minute keeps it above 5 h while the test runs.
        UserSession.authInfo.user.EndTime = System.currentTimeMillis() + 5 * 3600_000L + 60_000L;
        fragment.updateServiceInfo();
        assertEquals("Registered", text(fragment, R.id.user_status));
        assertEquals("5 hours left", text(fragment, R.id.expire_notice));

        UserSession.authInfo.user.user_status = 0;
        // EndTime 0 means no limit and service type 1 means a demo service, so both replace the
        // date and the days-left notice; a disabled status is expected in red.
        UserSession.authInfo.user.EndTime = 0;
        UserSession.authInfo.service.type = 1;
        fragment.updateServiceInfo();
        assertEquals("Disabled", text(fragment, R.id.user_status));
        assertEquals(Color.RED, fragment.userStatusView.getCurrentTextColor());
        assertEquals("No limit", text(fragment, R.id.expire_time));
        assertEquals("Demo service", text(fragment, R.id.expire_notice));
    }

    @Test
    public void panelsShowMatchesAndFilmPosters() {
        // Two matches and two films are stored before start so that both panels have something to
        // count.
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Arrays.asList(MatchesTest.match("Flamengo", "a"), MatchesTest.match("Vasco", "b")));
        SharedFilmes.saveMainItems(RuntimeEnvironment.getApplication(), Arrays.asList(
                new AppextraMainItem("/one.jpg", "One", "", "", "", "", ""),
                new AppextraMainItem("/two.jpg", "Two", "", "", "", "", "")), "filmes");
        AccountFragment fragment = account(start());

        // Clicking logoutButton is expected to show the logged-in panel, whose list tagged "12"
        // holds the two matches.
        fragment.logoutButton.performClick();
        assertEquals(2, ((ListView) fragment.getView().findViewWithTag("12")).getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.loggedInPanel.getVisibility());
        assertEquals(View.GONE, fragment.mainPanel.getVisibility());
        assertEquals(View.GONE, fragment.recyclerPanel.getVisibility());

        // The switch button is expected to swap loggedInPanel for mainPanel.
        fragment.panelSwitchButton.performClick();
        assertEquals(View.VISIBLE, fragment.mainPanel.getVisibility());
        assertEquals(View.GONE, fragment.loggedInPanel.getVisibility());

        // Films are expected in a 5-column grid tagged "90", with one cell per stored film.
        fragment.filmesButton.performClick();
        RecyclerView grid = fragment.getView().findViewWithTag("90");
        assertEquals(View.VISIBLE, fragment.recyclerPanel.getVisibility());
        assertEquals(View.GONE, fragment.mainPanel.getVisibility());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());

        // The button is hidden by hand first, so the check sees setFilmesButtonVisible(true) show
        // it again.
        fragment.filmesButton.setVisibility(View.GONE);
        fragment.setFilmesButtonVisible(true);
        assertEquals(View.VISIBLE, fragment.filmesButton.getVisibility());
    }

    @Test
    public void logOutClearsTheSession() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        // All five session keys are filled so that the check after logout covers each one.
        for (String key : Arrays.asList(Constants.KEY_USER_NAME, Constants.KEY_PASSWORD, Constants.KEY_TOKEN,
                Constants.KEY_SERVICE)) {
            editor.putString(key, "x");
        }
        editor.putString(Constants.KEY_AUTH_INFO, new Gson().toJson(authInfo(0))).commit();
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Arrays.asList(MatchesTest.match("Flamengo", "a")));
        // The in-memory login name and a cache entry must also be gone after logout.
        LoginCache.loginInfo = "john";
        CacheManager.getInstance().entries.put("https://ota.feed-host.example/", "cached");
        sop activity = start();
        // Puts the home page in the state a logout must undo: marked logged in, turned to the
        // channel list, with the list emptied, while the main pager shows the account page.
        HomeFragment home = activity.homeFragmentProvider.get();
        home.loginPanel.setLoggedIn(true);
        home.viewPager.setCurrentItem(1);
        home.channelPanel.clear();
        activity.viewPager.setCurrentItem(1);

        // The confirm button triggers logout, and idling the main looper runs everything posted to
        // it before the checks.
        account(activity).logoutConfirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserSession.authInfo);
        assertNull(LoginCache.loginInfo);
        assertTrue(CacheManager.getInstance().entries.isEmpty());
        for (String key : Arrays.asList(Constants.KEY_USER_NAME, Constants.KEY_PASSWORD, Constants.KEY_TOKEN,
                Constants.KEY_AUTH_INFO, Constants.KEY_SERVICE)) {
            assertFalse(key, prefs.contains(key));
        }
        // After logout the main pager is expected back on the home page, the home pager on login
        // (0), and the channel list reloaded from the store with its one match.
        assertEquals(Constants.PAGE_LOGIN, activity.viewPager.getCurrentItem());
        assertEquals("Not logged in", home.loginPanel.statusView.getText().toString());
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(1, home.channelPanel.listView.getAdapter().getCount());
        // stoppedOnPurpose is set by sop.stopChannel, so logout is expected to stop the channel.
        assertTrue(sop.stoppedOnPurpose);
    }

    @Test
    public void accountKeysMoveToTheTabOrGoToTheBaseFragment() {
        sop activity = start();
        activity.viewPager.setCurrentItem(1);
        AccountFragment fragment = account(activity);
        // Clicking the home tab checks it and turns the pager back, so the next key has to bring
        // the account tab back.
        activity.findViewById(R.id.home_tab).performClick();
        // DPAD_LEFT on the logout button is consumed and moves both the checked state and the
        // focus to the account tab.
        assertTrue(fragment.logoutButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(activity.accountTabButton.isChecked());
        assertTrue(activity.accountTabButton.isFocused());
        // DPAD_DOWN is consumed as well.
        assertTrue(fragment.logoutButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        // A key-up is not consumed.
        assertFalse(fragment.onKey(fragment.logoutButton, KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)));
        // A BACK key-down is consumed; with no player showing, Navigator.handleBack asks whether
        // to exit.
        assertTrue(fragment.onKey(fragment.logoutButton, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the app?", shadowOf(exit).getMessage().toString());
    }
}
