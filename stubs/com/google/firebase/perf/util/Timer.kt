// Stands in for Firebase Performance's Timer (not served) under the names compiled code gives its members: a the start in microseconds, b the microseconds to another timer.
package com.google.firebase.perf.util

class Timer(@JvmField val a: Long) {
    fun b(end: Timer) = end.a - a
}
