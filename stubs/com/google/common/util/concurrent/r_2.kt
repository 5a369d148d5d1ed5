// Names Guava's FutureCallback as the code does.
package com.google.common.util.concurrent

interface r_2 : FutureCallback<Any?>
