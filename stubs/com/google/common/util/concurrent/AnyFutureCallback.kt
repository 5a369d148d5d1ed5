// Names Guava's FutureCallback as the code does.
package com.google.common.util.concurrent

interface AnyFutureCallback : FutureCallback<Any?>
