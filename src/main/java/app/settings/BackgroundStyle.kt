package app.settings

import android.util.SparseArray

/** How the picture of the current conditions lies behind a widget. */
enum class BackgroundStyle(val value: Int) {
    FULLBACKGROUND(0),
    PANDA(1);

    companion object {
        /**
         * Looks a style up by its stored value. An unknown value gives null.
         */
        @JvmField
        val byValue = SparseArray<BackgroundStyle>().apply { entries.forEach { put(it.value, it) } }
    }
}
