// Stands in for Material's TransitionUtils (package-private) under the names the code uses: interpolation between two values over part of a transition.
package colors

object ColorMath {
    /** start at or before startFraction, end at or after endFraction (unless overshoot is allowed), linear between. */
    @JvmStatic
    fun lerp(start: Float, end: Float, startFraction: Float, endFraction: Float, fraction: Float, allowOvershoot: Boolean): Float {
        if (!allowOvershoot && fraction < startFraction) return start
        if (!allowOvershoot && fraction > endFraction) return end
        return start + (fraction - startFraction) / (endFraction - startFraction) * (end - start)
    }

    @JvmStatic
    fun lerpInt(start: Int, end: Int, startFraction: Float, endFraction: Float, fraction: Float): Int =
        lerp(start.toFloat(), end.toFloat(), startFraction, endFraction, fraction, false).toInt()

    @JvmStatic
    fun lerp(start: Int, end: Int, startFraction: Float, endFraction: Float, fraction: Float): Int =
        lerpInt(start, end, startFraction, endFraction, fraction)

    @JvmStatic
    fun channel(start: Int, end: Int, startFraction: Float, endFraction: Float, fraction: Float): Int =
        lerpInt(start, end, startFraction, endFraction, fraction)
}
