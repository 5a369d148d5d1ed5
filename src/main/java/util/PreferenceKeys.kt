package util

import app.support.concatStrings

/** Preference key names made of a base name and a suffix. */
object PreferenceKeys {
    /**
     * A null name becomes the text "null": join(null, "_x") gives "null_x".
     */
    fun join(name: String?, suffix: String) = concatStrings(name.toString(), suffix)
}
