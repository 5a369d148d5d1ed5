// Stands in for Firestore's UserData.ParseContext (Firestore is not served): the kind of user data parsed, an enum as int (ordinal + 1).
package util

class ParseState(@JvmField val dataSource: Int)
