package com.lanrarel.simpleweather.wearable

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.wearable.sync.WeatherLoadedRequest
import settings.AppSettings
import kotlinx.coroutines.coroutineScope

/** Answers a paired watch's request in the background: here whether weather is loaded, to the asking node. */
class WearableWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    val settingsManager = AppSettings.getSettingsManager()

    override suspend fun doWork(): Result {
        val nodeId = inputData.getString(KEY_NODEID) ?: return Result.failure()
        coroutineScope { with(WeatherLoadedRequest(this@WearableWorker, nodeId)) { invoke() } }
        return Result.success()
    }

    companion object {
        const val KEY_NODEID = "nodeId"

        @JvmStatic
        fun handleError(worker: WearableWorker, e: Exception): Any {
            Log.e("WearableWorker", "${worker.id}: error sending to the watch", e)
            return Unit
        }
    }
}
