// Names AndroidX's FragmentManager under the name compiled code gives it.
package androidx.fragment.app

typealias m0_2 = FragmentManager
