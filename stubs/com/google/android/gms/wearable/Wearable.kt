// Stands in for Play services' Wearable API (a device service): one message client for the app, which records what it is asked to send.
package com.google.android.gms.wearable

import android.content.Context

object Wearable {
    private val messageClient = MessageClient()

    @JvmStatic
    fun getMessageClient(context: Context) = messageClient
}
