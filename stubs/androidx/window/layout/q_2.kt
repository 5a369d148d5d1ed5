// Stands in for data binding's StateFlowListener (ViewDataBindingKtx), under this obfuscated name, and for Firebase Realtime Database's LogWrapper.warn (T), which compiled code calls on the same name.
package androidx.window.layout

import binding.WeakListener
import f0.j_2
import java.lang.ref.ReferenceQueue

class q_2(host: j_2, localFieldId: Int, queue: ReferenceQueue<Any>) {
    @JvmField
    val d = WeakListener(host, localFieldId, queue)

    fun T(message: String) {
        android.util.Log.w("RepoOperation", message)
    }
}
