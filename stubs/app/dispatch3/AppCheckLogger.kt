// Stands in for Firebase App Check's logger (App Check is not served): the log tag.
package app.dispatch3

enum class AppCheckLogger(val tag: String) {
    DEFAULT("FirebaseAppCheck")
}
