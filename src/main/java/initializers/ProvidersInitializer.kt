package initializers

import icons.IconProviders

/** Builds the weather icon providers a widget shares, on first use. */
class ProvidersInitializer private constructor() : () -> IconProviders {
    override fun invoke() = IconProviders()

    companion object {
        // The one instance that ServiceLocator hands to lazy as its initializer.
        @JvmField
        val INSTANCE = ProvidersInitializer()
    }
}
