// Stands in for Firebase Crashlytics' SessionData (not served): how many custom exceptions and sessions a report keeps.
package session

class SessionSettings(
    @JvmField val maxCustomExceptionEvents: Int,
    @JvmField val maxCompleteSessionsCount: Int,
    defaults: Byte,
)
