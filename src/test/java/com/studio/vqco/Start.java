/*
 * Runs under Robolectric with native graphics so that drawing gives real pixels: start() loads the
 * named class, builds it to the resumed state, and drains the main looper. It then walks the decor
 * view's tree through printTexts and draws the same tree into a bitmap of the decor view's
 * laid-out size.
 */
package com.studio.vqco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts an activity as Android's launcher would (-Dactivity=class name, default the launcher
 * activity), prints the texts on its screen and writes target/screen-NAME.png. Run it with
 * mvn -B -q test -Dtest=Start [-Dactivity=...]; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The property must be a fully qualified class name; an unknown name makes Class.forName
        // throw ClassNotFoundException, which fails the test.
        String name = System.getProperty("activity", "androidx.activity.sop");
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
        // Runs work posted to the main looper during setup, so what is printed and drawn reflects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; texts shown:");
        printTexts(root);
        // A zero width or height here would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    /**
     * Walks depth-first in child order; a view that is not shown ends the walk for its whole
     * subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
