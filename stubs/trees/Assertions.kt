// Stands in for Firebase Realtime Database's Utilities.hardAssert (not served): a failed check throws.
package trees

object Assertions {
    fun check(message: String, condition: Boolean) {
        if (!condition) throw AssertionError("hardAssert failed: $message")
    }
}
