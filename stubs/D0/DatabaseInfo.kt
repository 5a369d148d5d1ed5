// Stands in for an unidentified merged class whose kind 5 is Firestore's DatabaseInfo: database id,
// persistence key, host and SSL flag.
package D0

class DatabaseInfo(@JvmField val kind: Int, @JvmField val databaseId: Any?, @JvmField val persistenceKey: Any?, @JvmField val host: Any?, @JvmField val sslEnabled: Any?)
