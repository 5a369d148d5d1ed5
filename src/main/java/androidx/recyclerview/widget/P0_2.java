package androidx.recyclerview.widget;

import android.content.Context;

import com.google.common.util.concurrent.s_2;

/** Holds the app's request to reschedule the periodic weather update. */
public class P0_2 {
    /** The role of this merged class: Play Core SplitCompat's helpers take kind 6. */
    public final int kind;

    public P0_2(int kind) {
        this.kind = kind;
    }

    /** An update request schedules the update anew, so a changed interval applies. */
    public static void g(Context context, String action, boolean replace) {
        if ("SimpleWeather.Droid.action.UPDATE_ALARM".equals(action)) {
            s_2.D(context, true);
        }
    }
}
