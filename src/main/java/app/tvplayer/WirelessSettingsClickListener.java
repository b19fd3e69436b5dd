/*
 * Dialog button handler that opens the system wireless settings screen, dismisses the dialog, and
 * then finishes the activity unless kiosk mode is on.
 */
package app.tvplayer;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.sop;

public class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    public final sop activity;

    public WirelessSettingsClickListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This action string is the one Settings.ACTION_WIRELESS_SETTINGS holds.
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        dialog.dismiss();
        if (!AppConfig.kiosk) {
            this.activity.finish();
        }
    }
}
