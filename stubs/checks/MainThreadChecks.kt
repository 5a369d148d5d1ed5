// Stands in for Glide's Util.assertMainThread under the name the code uses.
package checks

object MainThreadChecks {
    fun assertMainThread() = com.bumptech.glide.util.Util.assertMainThread()
}
