// Stands in for Navigation's NavOptionsBuilder as compiled code names it: a = its animations (f enter,
// g exit, h pop enter, i pop exit), d = the destination to pop up to, e = whether that pop is inclusive.
package z0

class NavOptionsBuilder {
    class Anim {
        @JvmField var f = -1
        @JvmField var g = -1
        @JvmField var h = -1
        @JvmField var i = -1
    }

    @JvmField val a = Anim()
    @JvmField var d = -1
    @JvmField var e = false
}
