// Stands in for Navigation's lambda singletons as compiled code names them: y = a destination's parent,
// z = a graph's start destination (null for any other destination).
package z0

object DestinationSteps {
    @JvmField val y: (Any?) -> Any? = { (it as NavDestination).b }
    @JvmField val z: (Any?) -> Any? = { (it as? NavGraph)?.start }
}
