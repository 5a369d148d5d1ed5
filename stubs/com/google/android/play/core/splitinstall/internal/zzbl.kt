// Stands in for Play Core's reflection-failure exception (Play Core is not served).
package com.google.android.play.core.splitinstall.internal

class zzbl(message: String, cause: Throwable) : RuntimeException(message, cause)
