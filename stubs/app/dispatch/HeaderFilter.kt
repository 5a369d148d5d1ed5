// Stands in for Firestore's list of response headers that may be logged (Firestore is not served), lowercased.
package app.dispatch

object HeaderFilter {
    @JvmField
    val ALLOWED_HEADERS = setOf("date", "x-google-backends", "x-google-service")
}
