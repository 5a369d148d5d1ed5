package com.lanrarel.simpleweather.wearable

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

/** Receives a paired watch's messages (is weather loaded; the weather) and starts the work that answers them. */
class WearableDataListenerService : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Messages on any other path are ignored. The sender's node id and the path go into the
        // work's input, so the worker can answer that node.
        if (messageEvent.path == "/isweatherloaded" || messageEvent.path == WearableWorker.WEATHER_PATH) {
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequestBuilder<WearableWorker>()
                    .setInputData(workDataOf(WearableWorker.KEY_NODEID to messageEvent.sourceNodeId, WearableWorker.KEY_PATH to messageEvent.path))
                    .build()
            )
        }
    }
}
