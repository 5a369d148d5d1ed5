// Names AndroidX collection's SimpleArrayMap as the code does.
package collection

typealias CompactMap = androidx.collection.SimpleArrayMap<Any, Any>
