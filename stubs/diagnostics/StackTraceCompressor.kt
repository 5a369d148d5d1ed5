// Stands in for Firebase Crashlytics' StackTraceTrimmingStrategy (not served): shortens a stack trace.
package diagnostics

interface StackTraceCompressor {
    fun compressStackTrace(data: Array<StackTraceElement>): Array<StackTraceElement>
}
