// Stands in for Navigation's lambda singletons as compiled code names them: y = a destination's parent,
// z = a graph's start destination (null for any other destination).
package z0

object b_2 {
    @JvmField val y: (Any?) -> Any? = { (it as E_2).b }
    @JvmField val z: (Any?) -> Any? = { (it as? H_2)?.start }
}
