// Names Guava's ListenableFuture as the code does.
package com.google.common.util.concurrent

typealias y_2<V> = ListenableFuture<V>
