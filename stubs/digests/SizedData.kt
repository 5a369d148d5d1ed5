// Stands in for the APK signature verifier's DataSource size: how many bytes it holds.
package digests

interface SizedData {
    fun getCapacity(): Long
}
