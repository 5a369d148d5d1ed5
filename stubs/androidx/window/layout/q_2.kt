// Stands in for data binding's StateFlowListener (ViewDataBindingKtx), under this obfuscated name.
package androidx.window.layout

import binding.WeakListener
import f0.j_2
import java.lang.ref.ReferenceQueue

class q_2(host: j_2, localFieldId: Int, queue: ReferenceQueue<Any>) {
    @JvmField
    val d = WeakListener(host, localFieldId, queue)
}
