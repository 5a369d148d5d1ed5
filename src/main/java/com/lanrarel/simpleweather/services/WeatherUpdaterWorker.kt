package com.lanrarel.simpleweather.services

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The background weather updater that the settings schedule (s_2, P0_2, p0_2). Its input "action"
 * names the request it runs for.
 */
class WeatherUpdaterWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
