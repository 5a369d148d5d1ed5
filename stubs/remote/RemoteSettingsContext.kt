// Stands in for Crashlytics' MiddleOutStrategy (not served; the first-commit app/profile/RemoteSettingsContext.kt holds it, not yet in the build): keeps the first and last halves of a long trace.
package remote

class RemoteSettingsContext(private val maxSize: Int = 1024) {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxSize) return elements
        val front = maxSize / 2
        return elements.copyOfRange(0, front) + elements.copyOfRange(elements.size - (maxSize - front), elements.size)
    }
}
