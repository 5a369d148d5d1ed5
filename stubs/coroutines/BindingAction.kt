// Stands in for an unidentified library's merged runnable, which the code only creates and hands to an executor.
package coroutines

class BindingAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?, flag: Boolean) : Runnable {
    override fun run() {}
}
