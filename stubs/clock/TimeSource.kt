// Stands in for Firebase Crashlytics' CurrentTimeProvider under the name the code uses.
package clock

interface TimeSource {
    fun currentTime(): Long
}
