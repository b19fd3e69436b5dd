/*
 * Static helpers shared across the app: the preference editor for the session, the choice of
 * dialog for BACK, dialog creation that records the dialog in sop.dialog, and time formatting.
 * editor is null until sop.onCreate sets it, so removeKey and commit must not run before then.
 * Removals reach storage only once commit runs.
 */
package app.tv.player.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.activity.sop;

import app.tvplayer.ConfirmClickListener;
import app.tvplayer.DismissDialogListener;
import app.tvplayer.ExitDialogListener;

import java.util.Locale;

public class Navigator {
    /** Server time less this device's time, in ms. */
    public static long timeOffset;
    /** Edits the app's default preferences, where the session's keys live; sop sets it at start. */
    public static SharedPreferences.Editor editor;

    public static void removeKey(String key) {
        editor.remove(key);
    }

    public static void commit() {
        editor.commit();
    }

    /** BACK asks to stop or close the player while it shows, else whether to exit. */
    public static void handleBack(Context context) {
        // The cast requires the context to be the sop activity.
        sop activity = (sop) context;
        if (sop.isPlayerShowing()) {
            showDialog(activity, "Stop this channel?", "Stop", new ConfirmClickListener(activity),
                    "Close", new ExitDialogListener(activity, false));
        } else {
            showDialog(activity, "Exit the app?", "Exit", new ExitDialogListener(activity, true),
                    "Cancel", new DismissDialogListener(activity));
        }
    }

    public static void showDialog(sop activity, String message, String positive, DialogInterface.OnClickListener onPositive,
                                  String negative, DialogInterface.OnClickListener onNegative) {
        // Each call replaces sop.dialog, so isDialogShowing and onDestroy see only the newest
        // dialog.
        sop.dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(int seconds) {
        // For 3725 s the hour form gives "1:02:05" (3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5),
        // and 125 s gives "02:05". Locale.US keeps the digits ASCII.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
