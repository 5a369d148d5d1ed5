// Stands in for Navigation's NavGraph as compiled code names it: a destination holding others, start the one it opens at.
package z0

class NavGraph(id: Int) : NavDestination(id) {
    @JvmField var start: NavDestination? = null
}
