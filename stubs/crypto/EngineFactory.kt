// Stands in for Tink's EngineWrapper (Tink is not in the build) under the name the code uses.
package crypto

import java.security.Provider

interface EngineFactory {
    fun createKeyPairGenerator(provider: Provider?): Any
}
