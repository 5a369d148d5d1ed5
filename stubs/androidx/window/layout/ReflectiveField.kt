// Stands in for three library pieces under the one name the code uses: data binding's StateFlowListener
// (ViewDataBindingKtx), Play Core's reflective field of an object (U gets it, V sets it, X appends to an array in it)
// Firebase Realtime Database's LogWrapper.warn (T) and Firestore's local documents query (v).
package androidx.window.layout

import binding.WeakListener
import f0.j_2
import java.lang.reflect.Field
import java.lang.ref.ReferenceQueue

class ReflectiveField private constructor(@JvmField val d: WeakListener?, private val target: Any?, private val field: Field?) {
    constructor(host: j_2, localFieldId: Int, queue: ReferenceQueue<Any>) : this(WeakListener(host, localFieldId, queue), null, null)

    constructor(target: Any?, field: Field, type: Class<*>, kind: Int) : this(null, target, field)

    fun U(): Any? = field!!.get(target)

    fun V(value: Any?) = field!!.set(target, value)

    fun X(values: List<Any?>) {
        val old = U() as Array<*>
        val grown = java.lang.reflect.Array.newInstance(old.javaClass.componentType, old.size + values.size) as Array<Any?>
        old.copyInto(grown)
        values.forEachIndexed { i, v -> grown[old.size + i] = v }
        V(grown)
    }

    /** Firestore's LocalDocumentsView.getDocumentsMatchingQuery: nothing is stored locally here, so no document matches. */
    fun v(query: query.DocumentQuery, offset: model.ReadOffset, context: Any?) =
        collection.PersistentSortedMap(java.util.TreeMap<String, model.DocumentEntry>())

    fun T(message: String) {
        android.util.Log.w("RepoOperation", message)
    }
}
