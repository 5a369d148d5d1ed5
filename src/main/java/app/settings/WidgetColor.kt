package app.settings

import android.util.SparseArray

/** A widget's background: none, a picture of the current conditions, or a colour of the user's. */
enum class WidgetColor(val value: Int) {
    TRANSPARENT(0),
    CURRENT_CONDITIONS(1),
    CUSTOM(2);

    companion object {
        /**
         * Maps a stored value back to its colour. An unknown value gives null.
         */
        @JvmField
        val byValue = SparseArray<WidgetColor>().apply { entries.forEach { put(it.value, it) } }
    }
}
