/*
 * Drives the login panel's on-screen keyboard, a RecyclerView fed by KeyboardAdapter, inside the
 * sop activity that SopTest starts. Each test calls start() first, which also captures the panel
 * that every helper reads. key() lets the main looper run briefly so that view holders are bound
 * before one is fetched by adapter position. The tests check key labels and drawables, typing into
 * the user-name field, short and long presses of delete, and how D-pad and Back keys act from a
 * key.
 */
package com.studio.vqco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.core.SharedPreferencesManager;
import androidx.activity.sop;

import app.keyboard.KeyboardAdapter;
import app.tv.player.ui.ChannelState;
import app.tv.player.ui.HomeFragment;
import app.tv.player.ui.LoginPanel;
import app.tvplayer.Constants;

import c.k.a.c.b_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The on-screen keyboard on the home page's login panel. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest extends SopTest {
    /**
     * Adapter positions of the keys used here: letters count from 0, so H is 7, the digit 1 is at
     * 27, and delete, case and space follow at 36 to 38.
     */
    private static final int A = 0, B = 1, C = 2, H = 7, ONE = 27, DELETE = 36, CASE = 37, SPACE = 38;
    private LoginPanel panel;

    @Override
    sop start() {
        sop activity = super.start();
        // Every helper below reads this panel, so start() must run before any of them.
        panel = activity.homeFragmentProvider.get().loginPanel;
        return activity;
    }

    private View key(int position) {
        // Fifty milliseconds of looper time lets pending layout run;
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, and
        // itemView would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return panel.keyboard.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int image(View key) {
        // Compares keys by the drawable resource they were created from rather than by pixels; the
        // key view must be an ImageView or the cast fails.
        return shadowOf(((ImageView) key).getDrawable()).getCreatedFromResId();
    }

    private void touch(int position, int action) {
        // Both the down time and the event time are now, and the touch lands at (1, 1) inside the
        // key; the delete test chains these calls into press, hold and release.
        long now = SystemClock.uptimeMillis();
        key(position).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void keysShowTheirTextAndImages() {
        start();
        assertEquals("a", ((TextView) key(A)).getText().toString());
        assertEquals(b_2.c(40), ((TextView) key(ONE)).getTextSize(), 0.01);
        assertEquals("1", ((TextView) key(ONE)).getText().toString());
        assertEquals(R.drawable.iv_common_kb_delete_smaller, image(key(DELETE)));
        assertEquals(R.drawable.iv_commom_kb_lowercase, image(key(CASE)));
        assertEquals(R.drawable.iv_commom_kb_space, image(key(SPACE)));
        // The case key both capitalises the letter labels and swaps its own icon to the capital
        // drawable.
        key(CASE).performClick();
        assertEquals("A", ((TextView) key(A)).getText().toString());
        assertEquals(R.drawable.iv_commom_kb_capital, image(key(CASE)));
    }

    @Test
    public void clicksTypeAndDeleteRemovesOneOrAll() {
        start();
        List<Boolean> touches = new ArrayList<>();
        KeyboardAdapter.OnKeyTouchListener typing = panel.adapter.touchListener;
        // Wraps the adapter's listener so the longPress flag of each report is recorded while the
        // report is still passed on, keeping typing working.
        panel.adapter.touchListener = (v, position, longPress) -> {
            touches.add(longPress);
            typing.onKeyTouch(v, position, longPress);
        };
        // Pressing CASE between B and C makes only C a capital, and SPACE appends a space, giving
        // abC1 followed by a space.
        for (int position : new int[] {A, B, CASE, C, ONE, SPACE}) {
            key(position).performClick();
        }
        assertEquals("abC1 ", panel.userNameField.getText().toString());
        // A quick down and up on delete removes one character and produces a single short-press
        // report.
        touch(DELETE, MotionEvent.ACTION_DOWN);
        touch(DELETE, MotionEvent.ACTION_UP);
        assertEquals("abC1", panel.userNameField.getText().toString());
        assertEquals(List.of(false), touches);

        // Delete acts on the down event itself, so one character is gone before any release.
        touch(DELETE, MotionEvent.ACTION_DOWN);
        assertEquals("abC", panel.userNameField.getText().toString());
        // Holding past 600 ms makes the following move and up report a long press that empties the
        // field, then a short report, so the recorded flags grow by true and false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(DELETE, MotionEvent.ACTION_MOVE);
        touch(DELETE, MotionEvent.ACTION_UP);
        assertEquals("", panel.userNameField.getText().toString());
        assertEquals(List.of(false, true, false), touches);
    }

    @Test
    public void remoteKeysMoveToTheChannelsOrGoBack() {
        // One saved match gives the channel list an item that can take focus when the keyboard
        // hands focus to it.
        SharedPreferencesManager.saveMainItems(RuntimeEnvironment.getApplication(),
                Arrays.asList(MatchesTest.match("Flamengo", "a")));
        sop activity = start();
        HomeFragment home = activity.homeFragmentProvider.get();
        // Left from B is not handled and returns false; left from H is handled, switches to VOD
        // channels, moves the pager to page 1 and focuses the channel list once the looper runs.
        assertFalse(key(B).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(key(H).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.ChannelType.VOD_CHANNEL, ChannelState.channelType);
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.channelPanel.listView.hasFocus());

        // Back on page 0, before the player is shown, asks whether to exit; the dialog is
        // dismissed so it does not take the next Back.
        home.viewPager.setCurrentItem(0);
        assertTrue(key(B).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Exit the app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Once the player view is visible and the controls are up, Back hides the controls instead
        // of asking to exit, clearing the static controlsShown flag.
        activity.findViewById(R.id.player).setVisibility(View.VISIBLE);
        activity.showControls(5000);
        assertTrue(key(B).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sop.controlsShown);
        assertEquals(View.GONE, activity.findViewById(R.id.controls).getVisibility());
    }
}
