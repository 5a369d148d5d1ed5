// Stands in for Dagger's Preconditions under the name the code uses.
package checks

object Checks {
    /** Dagger's checkNotNullFromProvides, which the app holds as ViewBindingAdapters.checkNotNull. */
    fun notNull(value: Any?) = adapters.ViewBindingAdapters.checkNotNull(value)
}
