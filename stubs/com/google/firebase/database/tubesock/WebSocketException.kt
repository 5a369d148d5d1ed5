// Stands in for Firebase Realtime Database's tubesock WebSocketException (not served).
package com.google.firebase.database.tubesock

class WebSocketException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
