// Names javax.inject's Provider as the code does: the one stand-in inject.ValueProvider.
package injection

typealias ValueSource<T> = inject.ValueProvider<T>
