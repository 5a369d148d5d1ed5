// Stands in for Firebase Performance's Clock (kind 28 of a merged class): the time in microseconds.
package timing

class TimeSource(val kind: Int) {
    fun micros() = System.nanoTime() / 1000
}
