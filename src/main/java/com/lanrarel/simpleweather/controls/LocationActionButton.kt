package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The locations screen's add button: state 0 adds a location; state 1, a full list, turns it off. */
class LocationActionButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    fun setState(state: Int) {
        // Any state other than 0 disables the button, not only 1.
        isEnabled = state == 0
    }
}
