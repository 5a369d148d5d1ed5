// Stands in for Tink's EngineFactory (a cipher engine): the cipher of an algorithm, from a given provider or the default one.
package crypto

import java.security.Provider
import javax.crypto.Cipher

class EngineFactory(val algorithm: String) {
    fun getInstance(provider: Provider?): Any =
        if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
}
