// Stands in for Firebase Realtime Database's Utilities.hardAssert (not served): a failed check throws.
package database

object Assertions {
    @JvmStatic
    fun hardAssert(message: String, condition: Boolean) {
        if (!condition) throw AssertionError("hardAssert failed: $message")
    }

    /** The same check under the name DispatchHolder's code gives it. */
    fun check(message: String, condition: Boolean) = hardAssert(message, condition)
}
