// Stands in for Crashlytics' StackTraceTrimmingStrategy (not served) under the name the code uses.
package stacktrace

interface SettingsValidator {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
