package com.lanrarel.simpleweather.services

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger

/**
 * The image database's background work that AppHelper.handleAction schedules (weekly, or once after
 * a delay, on an unmetered network). The app keeps no image database of its own yet, so a run
 * records that it ran and succeeds.
 */
class ImageDatabaseWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Logger.writeLine(Log.INFO, "%s: Work started", "ImageDatabaseWorker")
        // Always succeeds, so WorkManager never retries, and periodic work stays scheduled.
        return Result.success()
    }
}
