// Stands in for Crashlytics' core (Crashlytics is not served): the controller it writes through.
package app.util2

class CrashReporter(@JvmField val controller: CrashController)
