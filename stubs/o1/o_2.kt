// Stands in for datatransport's ClientMetrics.Builder under the name the code uses: a = window,
// b = log source metrics, c = global metrics, d = app namespace.
package o1

class o_2 {
    @JvmField var a: Any? = null
    @JvmField var b: MutableList<Any?> = ArrayList()
    @JvmField var c: Any? = null
    @JvmField var d: String = ""
}
