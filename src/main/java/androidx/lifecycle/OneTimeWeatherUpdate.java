package androidx.lifecycle;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.compat.AppHelper;

import com.lanrarel.simpleweather.services.WeatherUpdaterWorker;

/** Holds the app's request to run the weather updater once for an action. */
public class OneTimeWeatherUpdate {
    /** Built with the kind of its role (Play Core SplitCompat's helpers take 6), which it does not keep. */
    public OneTimeWeatherUpdate(int kind) {
    }

    /**
     * Queues one run of the updater with the action as its input. A run already queued for the same
     * action is kept, or with replace set is replaced. The image database's schedule takes the action too.
     */
    public static void enqueueOneTimeUpdate(Context context, String action, boolean replace) {
        // The worker gets the action back from its input under "action".
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WeatherUpdaterWorker.class)
                .setInputData(new Data.Builder().putString("action", action).build())
                .build();
        // The action is part of the unique name. Requests for different actions queue separately,
        // while repeats of one action fall to KEEP or REPLACE.
        WorkManager.getInstance(context).enqueueUniqueWork("WeatherUpdaterWorker:" + action,
                replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP, request);
        AppHelper.Companion.handleAction(context, action, replace);
    }
}
