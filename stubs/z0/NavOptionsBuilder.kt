// Stands in for Navigation's NavOptionsBuilder as compiled code names it: builder = its NavOptions.Builder, of which only the
// animations are kept (enterAnim, exitAnim, popEnterAnim, popExitAnim), popUpToId = the destination to pop up to, inclusive =
// whether that pop is inclusive.
package z0

class NavOptionsBuilder {
    class Anim {
        @JvmField var enterAnim = -1
        @JvmField var exitAnim = -1
        @JvmField var popEnterAnim = -1
        @JvmField var popExitAnim = -1
    }

    @JvmField val builder = Anim()
    @JvmField var popUpToId = -1
    @JvmField var inclusive = false
}
