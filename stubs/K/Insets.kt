// Stands in for AndroidX core's Insets under the name the code uses: a = left, b = top, c = right, d = bottom.
package K

class Insets(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    companion object {
        @JvmStatic
        fun b(left: Int, top: Int, right: Int, bottom: Int) = Insets(left, top, right, bottom)
    }
}
