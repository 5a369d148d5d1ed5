package androidx.recyclerview.widget;

import android.content.Context;

import com.google.common.util.concurrent.s_2;

/** Holds the app's request to reschedule the periodic weather update. */
public class P0_2 {
    /** Built with the kind of its role (Play Core SplitCompat's helpers take 6), which it does not keep. */
    public P0_2(int kind) {
    }

    /** An update request schedules the update anew, so a changed interval applies. */
    public static void g(Context context, String action, boolean replace) {
        if ("SimpleWeather.Droid.action.UPDATE_ALARM".equals(action)) {
            s_2.D(context, true);
        }
    }
}
