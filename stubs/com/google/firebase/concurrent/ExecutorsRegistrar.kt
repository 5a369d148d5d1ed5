// Stands in for firebase-common's ExecutorsRegistrar (its executors are package-private): the shared background, blocking and lite executors, each made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    class Lazy<T>(init: () -> T) {
        private val value by lazy(init)

        fun get() = value
    }

    @JvmField
    val BG_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) }

    /**
     * Capped at 8 threads, unlike firebase-common's unbounded blocking pool.
     */
    @JvmField
    val BLOCKING_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(8) }

    @JvmField
    val LITE_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()) }
}
