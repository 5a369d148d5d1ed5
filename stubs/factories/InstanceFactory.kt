// Names Dagger's Factory (a javax.inject Provider) as the code does: the one stand-in inject.ValueProvider.
package factories

typealias InstanceFactory<T> = inject.ValueProvider<T>
