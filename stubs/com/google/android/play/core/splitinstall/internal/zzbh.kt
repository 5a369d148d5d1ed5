// Stands in for Play Core's split-install exception (Play Core is not served).
package com.google.android.play.core.splitinstall.internal

class zzbh(message: String) : Exception(message)
