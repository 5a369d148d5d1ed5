package f1

import android.util.Log

/** Holds the app's feature registry (B().p()), and Firestore's Logger under the name the code uses (o). */
class L_2 private constructor() {
    /** The premium features' settings (a) and their defaults (c). */
    class Registry {
        @JvmField
        val a = HashMap<String, Any?>()

        @JvmField
        val c = HashMap<String, Any?>()
    }

    private val registry = Registry()

    fun p() = registry

    companion object {
        /**
         * Built once, eagerly; B() always returns this instance.
         */
        private val instance = L_2()

        @JvmStatic
        fun B() = instance

        /** Logs the formatted message at the level's priority (1 = debug, else a warning). */
        @JvmStatic
        fun o(level: Int, tag: String, format: String, vararg args: Any?) {
            // Any level other than 1 logs as a warning; format and args follow String.format.
            Log.println(if (level == 1) Log.DEBUG else Log.WARN, tag, String.format(format, *args))
        }
    }
}
