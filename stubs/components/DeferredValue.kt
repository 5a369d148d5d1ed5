// Stands in for Firebase components' Deferred: a value that may become available later. The code only hands it on.
package components

interface DeferredValue<T>
