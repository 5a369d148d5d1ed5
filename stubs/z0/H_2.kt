// Stands in for Navigation's NavGraph as compiled code names it: a destination holding others, start the one it opens at.
package z0

class H_2(id: Int) : E_2(id) {
    @JvmField var start: E_2? = null
}
