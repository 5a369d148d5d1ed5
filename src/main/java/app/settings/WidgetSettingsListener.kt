/*
 * Routes preference changes and clicks on the widget settings screen to code chosen by the integer
 * type given at construction. On a change, the new value is written into the owner's settings
 * bundle under a fixed key, then saveSettings is called, so the saved copy follows every edit.
 * Some changes also update other preferences on the owner, and clicks open a dialog for the
 * clicked preference's key.
 */
package app.settings

import androidx.preference.Preference
import app.dialog.AlertDialogBuilder
import app.handlers.ColorPickerListener
import app.handlers.DialogActionListener

/**
 * The type is fixed per instance, so each preference needs its own listener with the matching
 * code.
 */
class WidgetSettingsListener(private val owner: WidgetSettingsFragment, private val type: Int) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Every branch returns true, so the preference always accepts the new value.
        return when(type) {
            0 -> {
                val bundle = owner.settingsArgs()
                // The cast throws if the preference supplies anything but a Boolean.
                val hidden = newValue as Boolean
                bundle.putBoolean("key_hidesettingsbtn", hidden)
                owner.hideSettingsPref.isChecked = hidden
                owner.saveSettings()
                true
            }
            1 -> {
                owner.settingsArgs().putInt("key_txtcolorcode", newValue as Int)
                owner.saveSettings()
                true
            }
            2 -> {
                owner.settingsArgs().putBoolean("key_txtshadow", newValue as Boolean)
                owner.saveSettings()
                true
            }
            3 -> {
                val bundle = owner.settingsArgs()
                val hidden = newValue as Boolean
                bundle.putBoolean("key_hiderefreshbtn", hidden)
                owner.refreshButtonPref.isChecked = hidden
                owner.saveSettings()
                true
            }
            6 -> {
                owner.settingsArgs().putFloat("key_textsize", newValue as Float)
                owner.saveSettings()
                true
            }
            7 -> {
                owner.settingsArgs().putFloat("key_iconsize", newValue as Float)
                owner.saveSettings()
                true
            }
            8 -> {
                // List preferences deliver strings, so the value is parsed; a non-numeric string
                // throws, while an unmatched number falls back to TRANSPARENT.
                val widgetColor = WidgetColor.byValue[newValue.toString().toInt(), WidgetColor.TRANSPARENT]
                owner.settingsArgs().putSerializable("key_bgcolor", widgetColor)
                owner.saveSettings()
                // The custom color and size preferences are shown only while CUSTOM is selected.
                owner.customColorPref.isVisible = widgetColor == WidgetColor.CUSTOM
                owner.customSizePref.isVisible = widgetColor == WidgetColor.CUSTOM
                // The background picture is only offered for these widget sizes
                if (widgetColor == WidgetColor.CURRENT_CONDITIONS && owner.widgetSize().let {
                        it == WidgetSize.Widget2x2 || it == WidgetSize.Widget4x2 || it == WidgetSize.Widget4x2Tomorrow
                    }) {
                    owner.bgPref.isVisible = true
                } else {
                    // Resetting to index 0 and firing its change listener saves that choice too,
                    // so the bundle does not keep a hidden background picture.
                    owner.bgPref.setValueIndex(0)
                    owner.bgPref.callChangeListener(owner.bgPref.value)
                    owner.bgPref.isVisible = false
                }
                true
            }
            9 -> {
                owner.settingsArgs().putSerializable("key_bgstyle", BackgroundStyle.byValue[newValue.toString().toInt(), BackgroundStyle.PANDA])
                owner.saveSettings()
                true
            }
            else -> {
                // Codes 4, 5 and any above 9 land here and must supply an Int.
                owner.settingsArgs().putInt("key_bgcolorcode", newValue as Int)
                owner.saveSettings()
                true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(type) {
            // If the fragment is detached, activity is null, so no dialog opens, yet the click is
            // still reported as handled.
            4 -> owner.activity?.let { activity ->
                val dialog = AlertDialogBuilder(activity)
                dialog.listener = ColorPickerListener(owner, activity)
                dialog.preferenceName = preference.key
                dialog.show()
            }
            else -> owner.activity?.let { activity ->
                val dialog = AlertDialogBuilder(activity)
                dialog.listener = DialogActionListener(7, owner, activity)
                dialog.preferenceName = preference.key
                dialog.show()
            }
        }
        return true
    }
}
