// Stands in for Navigation's lambda singletons as compiled code names them: parent = a destination's parent,
// startDestination = a graph's start destination (null for any other destination).
package z0

object DestinationSteps {
    @JvmField val parent: (Any?) -> Any? = { (it as NavDestination).parent }
    @JvmField val startDestination: (Any?) -> Any? = { (it as? NavGraph)?.start }
}
