// Stands in for androidx.preference's Preference.OnPreferenceChangeListener under the name the settings code uses.
package prefcallbacks

import androidx.preference.Preference

interface PreferenceChangeHandler : Preference.OnPreferenceChangeListener {
    fun onChange(preference: Preference, newValue: Any?): Boolean

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean = onChange(preference, newValue)
}
