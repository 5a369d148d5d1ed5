// Stands in for Firestore's Overlay: a = largest batch id, b = the mutation.
package z4

class d_2(@JvmField val a: Int, @JvmField val b: g_2)
