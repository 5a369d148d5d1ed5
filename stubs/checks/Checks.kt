// Stands in for library precondition helpers (Glide's Preconditions, Dagger's Preconditions) under the name the code uses.
package checks

object Checks {
    fun checkArgumentNotNull(arg: Any?, message: String) = requireNotNull(arg) { message }

    /** Dagger's checkNotNullFromProvides, which the app holds as ViewBindingAdapters.checkNotNull. */
    fun notNull(value: Any?) = adapters.ViewBindingAdapters.checkNotNull(value)
}
