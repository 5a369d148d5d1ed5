// Stands in for Firebase Crashlytics' FileLogStore (not served): where a session's log lines go.
package app.crashlog

interface LogStore {
    fun logText(): String?

    fun writeLog(message: String?, timestamp: Long)
}
