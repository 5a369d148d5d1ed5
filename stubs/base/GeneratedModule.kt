// Stands in for Glide's generated app module, with the state check (Guava's checkState) the code calls through it.
package base

abstract class GeneratedModule {
    companion object {
        @JvmStatic
        fun requireState(message: String, state: Boolean) = check(state) { message }
    }
}
