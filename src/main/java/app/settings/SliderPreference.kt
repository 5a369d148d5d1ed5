/*
 * Shows its value on a Material slider in pref_slider and saves each new value the change listener
 * accepts.
 */
package app.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.slider.Slider
import com.lanrarel.simpleweather.R

/** A setting whose value, a float (1 by default), is picked on a slider. */
class SliderPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    init {
        layoutResource = R.layout.pref_slider
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val slider = holder.findViewById(R.id.slider) as Slider
        // Drops the listener of an earlier bind, since the slider can be bound again.
        slider.clearOnChangeListeners()
        // Set before the listener is added, so this does not trigger a save; a stored value
        // outside the slider's range is not clamped here.
        slider.value = getPersistedFloat(1f)
        slider.addOnChangeListener { _, value, _ ->
            if (callChangeListener(value)) persistFloat(value)
        }
    }
}
