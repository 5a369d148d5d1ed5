// Stands in for data binding's CreateWeakListener: makes the listener a binding registers on an observable.
package binding

import f0.j_2
import java.lang.ref.ReferenceQueue

interface WeakListenerFactory {
    fun create(host: j_2, localFieldId: Int, queue: ReferenceQueue<Any>?): WeakListener
}
