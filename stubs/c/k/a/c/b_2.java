package c.k.a.c;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for a screen-size helper: sizes are designed for a 1920-pixel-wide screen and scaled to this one. */
public final class b_2 {
    private static final float DESIGN_WIDTH = 1920f;

    /** Scales a design size to this screen's width. */
    public static int c(int size) {
        return Math.round(size * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    /** Gives the view scaled horizontal and vertical margins. */
    public static void a(View view, int horizontal, int vertical) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(c(horizontal), c(vertical), c(horizontal), c(vertical));
            view.setLayoutParams(params);
        }
    }
}
