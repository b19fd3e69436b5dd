/*
 * Base for tests that run the sop activity: start() drives it through Robolectric's full setup and
 * keeps the controller, which the @After method then uses to tear it down.
 */
package com.studio.vqco;

import androidx.activity.sop;

import app.tv.player.session.UserSession;
import app.tvplayer.AppConfig;
import app.tvplayer.Constants;
import app.tvplayer.PlayerSettings;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts sop as Android starts it, and destroys it after each test, which stops its engine. */
abstract class SopTest {
    private ActivityController<sop> controller;

    sop start() {
        controller = Robolectric.buildActivity(sop.class).setup();
        return controller.get();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Static settings outlive the activity, so restoring them keeps one test's changes out of
        // the next test.
        UserSession.authInfo = null;
        PlayerSettings.playerType = Constants.PlayerType.TS;
        AppConfig.kiosk = false;
    }
}
