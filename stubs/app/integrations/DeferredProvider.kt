// Stands in for Firebase components' OptionalProvider (not served here): the provider set once, and the handler waiting for it.
package app.integrations

import app.inject.Provider
import app.inject.ProviderHandler

class DeferredProvider<T>(@JvmField var handler: ProviderHandler<T>?) {
    @JvmField
    var delegate: Provider<*> = NOT_PROVIDED

    companion object {
        @JvmField
        val NOT_PROVIDED = Provider<Any?> { null }
    }
}
