// Names AndroidX's FragmentActivity as the code does (obfuscated name).
package androidx.fragment.app

typealias O = FragmentActivity
