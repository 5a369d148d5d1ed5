// Stands in for Play services' Wearable MessageEvent: a message a paired device sent.
package com.google.android.gms.wearable

interface MessageEvent {
    val path: String
    val sourceNodeId: String
}
