// Stands in for Tink's engine wrapper (Tink is not in the build) under the name the code uses: the engine of a given provider, or the default one.
package crypto

import java.security.Provider

interface EngineFactory {
    fun createMessageDigest(provider: Provider?): Any

    /** The engine the policy asks for, from the provider or the default one. */
    fun getInstance(provider: Provider?): Any = createMessageDigest(provider)
}
