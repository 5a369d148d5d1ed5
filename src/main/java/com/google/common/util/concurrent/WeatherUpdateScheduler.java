package com.google.common.util.concurrent;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.compat.AppHelper;

import com.lanrarel.simpleweather.services.WeatherUpdaterWorker;

import java.util.concurrent.TimeUnit;

import settings.AppSettings;

/** Starts and cancels the periodic background weather update, and with it the image database's schedule. */
public final class WeatherUpdateScheduler {
    /**
     * Work already enqueued under an earlier name is not matched if this changes.
     */
    public static final String WORK_NAME = "WeatherUpdaterWorker";

    /**
     * Schedules the update at the interval in key_refreshinterval (minutes; 60 when it is not a
     * number). An update already scheduled is kept, or with replace set takes the new interval.
     */
    public static void scheduleUpdates(Context context, boolean replace) {
        long interval;
        try {
            // A missing key reads as "60". A stored value that is not a number, such as "abc",
            // falls back to 60.
            interval = Long.parseLong(AppSettings.getSettingsManager().getPreferences().getString("key_refreshinterval", "60"));
        } catch (NumberFormatException e) {
            interval = 60;
        }
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(WeatherUpdaterWorker.class, interval, TimeUnit.MINUTES).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME,
                replace ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, request);
        // The alarm is started only when the call does not replace the schedule.
        if (!replace) {
            AppHelper.Companion.handleAction(context, "SimpleWeather.Droid.action.START_ALARM", false);
        }
    }

    public static void cancelUpdates(Context context) {
        // Nothing happens if no work with this name is enqueued.
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
        AppHelper.Companion.handleAction(context, "SimpleWeather.Droid.action.CANCEL_ALARM", false);
    }
}
