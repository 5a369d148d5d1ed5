// Stands in for Firebase Performance's Counter (not served): a named count.
package counters

import java.util.concurrent.atomic.AtomicLong

class TraceCounter(val name: String) {
    val count = AtomicLong()
}
