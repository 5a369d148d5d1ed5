/*
 * Passes the colour picked in the dialog to the widget settings' background colour preference.
 */
package app.handlers

import androidx.fragment.app.FragmentActivity
import app.settings.WidgetSettingsFragment
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/** Sets the colour picked as the widget's custom background colour. */
class ColorPickerListener(private val owner: WidgetSettingsFragment, activity: FragmentActivity) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        // callChangeListener only runs that preference's change listener with the colour; nothing
        // here stores it.
        owner.customColorPref.callChangeListener(envelope.color)
    }
}
