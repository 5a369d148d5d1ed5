// Stands in for Timber's tree forest under the name the code uses: a debug line under the tag set before it.
package trees

import android.util.Log

class LogForest private constructor() {
    private val tag = ThreadLocal<String>()

    fun tag(tag: String) = this.tag.set(tag)

    fun debug(message: String) {
        Log.d(tag.get() ?: "LogForest", message)
        tag.remove()
    }

    companion object {
        @JvmField
        val instance = LogForest()
    }
}
