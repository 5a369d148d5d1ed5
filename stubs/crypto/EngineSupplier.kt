// Stands in for Tink's EngineFactory policy: supplies an engine.
package crypto

interface EngineSupplier {
    fun get(): Any?
}
