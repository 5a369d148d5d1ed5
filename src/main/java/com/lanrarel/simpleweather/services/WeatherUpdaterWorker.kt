package com.lanrarel.simpleweather.services

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider2x2
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider4x1
import settings.PreferenceStore
import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest

/**
 * The background weather updater that the settings schedule (s_2, P0_2, p0_2). Its input "action"
 * names the request it runs for. Each run fetches new weather for every saved location, then
 * updates the placed widgets.
 */
class WeatherUpdaterWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Locations load one after another, each with forceRefresh set.
        for (location in PreferenceStore.locationsDatabase(applicationContext).locationsDAO().getLocations()) {
            WeatherDataLoader(location).loadWeather(WeatherRequest().apply { forceRefresh = true })
        }
        val widgets = AppWidgetManager.getInstance(applicationContext)
        for (provider in listOf(WeatherWidgetProvider2x2(), WeatherWidgetProvider4x1())) {
            // Only providers with placed widgets are updated, and onUpdate is called directly with
            // their ids.
            val ids = widgets.getAppWidgetIds(ComponentName(applicationContext, provider.javaClass))
            if (ids.isNotEmpty()) provider.onUpdate(applicationContext, widgets, ids)
        }
        // The run reports success once the loop ends.
        return Result.success()
    }
}
