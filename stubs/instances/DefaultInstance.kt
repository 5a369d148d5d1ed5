// Stands in for Firebase Performance's ConfigResolver (not served): the one instance its provider hands out.
package instances

class DefaultInstance private constructor() {
    companion object {
        private val instance = DefaultInstance()

        @JvmStatic
        fun getInstance() = instance
    }
}
