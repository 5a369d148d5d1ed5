package androidx.recyclerview.widget;

import android.content.Context;

import com.google.common.util.concurrent.WeatherUpdateScheduler;

/** Holds the app's request to reschedule the periodic weather update. */
public class UpdateRescheduler {
    /** Built with the kind of its role (Play Core SplitCompat's helpers take 6), which it does not keep. */
    public UpdateRescheduler(int kind) {
    }

    /** An update request schedules the update anew, so a changed interval applies. */
    public static void rescheduleIfUpdateAction(Context context, String action, boolean replace) {
        // Every other action is ignored. Calling equals on the literal also copes with a null
        // action.
        if ("SimpleWeather.Droid.action.UPDATE_ALARM".equals(action)) {
            WeatherUpdateScheduler.scheduleUpdates(context, true);
        }
    }
}
