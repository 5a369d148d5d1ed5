// Stands in for Firebase components' LazySet (not served here): providers wait until the values exist.
package app.integrations

import app.inject.Provider

class LazySet<T> {
    @JvmField
    var values: MutableSet<T>? = null

    @JvmField
    val pendingProviders = HashSet<Provider<T>>()
}
