// Stands in for Firestore's Preconditions.checkNotNull under the name the code uses.
package util

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
