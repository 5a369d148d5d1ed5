// Stands in for an unidentified merged class whose kind 5 is Firestore's DatabaseInfo: database id,
// persistence key, host and SSL flag.
package D0

class DatabaseInfo(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
