// Stands in for Firebase Crashlytics' StackTraceTrimmingStrategy (not served) under the name RemoteSettingsContext uses.
package app.crashtrace

interface StackTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}
