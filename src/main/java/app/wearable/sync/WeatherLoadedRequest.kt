package app.wearable.sync

import com.google.android.gms.wearable.Wearable
import com.lanrarel.simpleweather.wearable.WearableWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

// Tells the given node whether weather data is loaded; failures are passed to the worker
class WeatherLoadedRequest(private val worker: WearableWorker, private val nodeId: String) {
    /**
     * The payload is one byte, 1 when weather data is loaded and 0 otherwise; await suspends until
     * the send task completes.
     */
    suspend fun CoroutineScope.invoke(): Any {
        return try {
            Wearable.getMessageClient(worker.context).sendMessage(
                nodeId, "/isweatherloaded",
                byteArrayOf(if (worker.settingsManager.isWeatherLoaded()) 1 else 0)
            ).await()
        } catch (e: Exception) {
            // A failed send is returned as whatever handleError gives back, so callers get a value
            // instead of an exception.
            WearableWorker.handleError(worker, e)
        }
    }
}
