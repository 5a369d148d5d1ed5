// Stands in for library precondition helpers (Glide's Preconditions, Dagger's Preconditions) under the name the code uses.
package checks

object Checks {
    fun checkArgumentNotNull(arg: Any?, message: String) = requireNotNull(arg) { message }

    fun notNull(value: Any?) = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
}
