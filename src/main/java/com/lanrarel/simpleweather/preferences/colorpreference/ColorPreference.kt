package com.lanrarel.simpleweather.preferences.colorpreference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/** A preference that holds a colour: its saved one, then each one its change listener accepts. */
open class ColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {
    var color = 0
        set(value) {
            field = value
            // Redraws the preference with the new colour.
            notifyChanged()
        }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A stored colour wins. The default applies only when nothing is stored, and a default
        // that is not an Int falls back to the current colour, 0 at first.
        color = getPersistedInt(defaultValue as? Int ?: color)
    }

    override fun callChangeListener(newValue: Any?) =
        super.callChangeListener(newValue).also { accepted -> if (accepted) color = newValue as Int }
}
