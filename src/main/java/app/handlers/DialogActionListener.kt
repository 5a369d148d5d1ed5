package app.handlers

import androidx.fragment.app.FragmentActivity
import app.settings.WidgetSettingsFragment
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/** A dialog's action; kind 7 (the only one here) sets the colour picked as the widget's text colour. */
class DialogActionListener(kind: Int, private val owner: WidgetSettingsFragment, activity: FragmentActivity) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        // Like the background colour, the text colour passes through the preference's change
        // listener, as a user edit would.
        owner.textColorPref.callChangeListener(envelope.color)
    }
}
