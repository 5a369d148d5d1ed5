// Names AndroidX's Lifecycle under the name compiled code gives it.
package androidx.lifecycle

typealias t_2 = Lifecycle
