/*
 * Runs as one-off background work whose input data holds the asking watch node and the message
 * path. The weather path sends the home location's stored weather back to that node. Any other
 * path runs WeatherLoadedRequest with this worker and the node id inside a coroutine scope. The
 * worker itself returns failure only when the node id is missing.
 */
package com.lanrarel.simpleweather.wearable

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.integrations.CallbackAdapter
import app.wearable.sync.WeatherLoadedRequest
import com.google.android.gms.wearable.Wearable
import com.lanrarel.shared_resources.database.WeatherDatabase
import kotlinx.coroutines.tasks.await
import settings.PreferenceStore
import settings.AppSettings
import kotlinx.coroutines.coroutineScope

/** Answers a paired watch's request in the background, to the asking node: whether weather is loaded, or the weather. */
class WearableWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    val settingsManager = AppSettings.getSettingsManager()

    override suspend fun doWork(): Result {
        // Without a node id there is nothing to answer, so no branch runs.
        val nodeId = inputData.getString(KEY_NODEID) ?: return Result.failure()
        // Any other path, including a missing one, takes the loaded-status branch.
        if (inputData.getString(KEY_PATH) == WEATHER_PATH) {
            sendWeather(nodeId)
        } else {
            coroutineScope { with(WeatherLoadedRequest(this@WearableWorker, nodeId)) { invoke() } }
        }
        return Result.success()
    }

    /** Sends the home location's stored weather to the node as JSON; without one, nothing. */
    private suspend fun sendWeather(nodeId: String) {
        // Without a saved home, or stored weather for its query, the watch gets no reply.
        val home = PreferenceStore(context).getHomeData() ?: return
        val weather = WeatherDatabase.getInstance(context).weatherDAO().getWeatherData(home.query) ?: return
        // await suspends until the send task completes; a failed send throws out of doWork.
        Wearable.getMessageClient(context).sendMessage(nodeId, WEATHER_PATH, CallbackAdapter(21).apply(weather) as ByteArray).await()
    }

    companion object {
        const val KEY_NODEID = "nodeId"
        const val KEY_PATH = "path"
        const val WEATHER_PATH = "/weather"

        @JvmStatic
        fun handleError(worker: WearableWorker, e: Exception): Any {
            Log.e("WearableWorker", "${worker.id}: error sending to the watch", e)
            return Unit
        }
    }
}
