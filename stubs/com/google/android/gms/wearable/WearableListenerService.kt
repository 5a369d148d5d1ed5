// Stands in for Play services' WearableListenerService (a device service): the service Play services hands a paired device's messages to.
package com.google.android.gms.wearable

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class WearableListenerService : Service() {
    open fun onMessageReceived(messageEvent: MessageEvent) {}

    /**
     * Binds nothing here; the real service hands Play services a binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
