// Stands in for data binding's WeakListener: a weak reference to a binding.
package binding

import f0.j_2
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class WeakListener(binder: j_2, localFieldId: Int, queue: ReferenceQueue<Any>) : WeakReference<j_2>(binder, queue)
