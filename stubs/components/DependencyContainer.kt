// Stands in for Firebase components' ComponentContainer: components, providers, sets and deferred values by type.
package components

import inject.ValueProvider

interface DependencyContainer {
    fun getComponent(c: Class<*>): Any?
    fun getComponentByKey(r: DependencyKey): Any?
    fun getProvider(c: Class<*>): ValueProvider<*>?
    fun getProviderByKey(r: DependencyKey): ValueProvider<*>?
    fun getSetByKey(r: DependencyKey): Set<*>
    fun getDeferredByKey(r: DependencyKey): DeferredValue<*>?
    fun getDeferredByClass(c: Class<*>): DeferredValue<*>?
}
