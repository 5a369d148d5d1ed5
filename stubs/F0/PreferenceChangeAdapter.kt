// Stands in for androidx.preference's OnPreferenceChangeListener under the name the code uses (f).
package F0

import androidx.preference.Preference

interface PreferenceChangeAdapter : Preference.OnPreferenceChangeListener {
    fun f(preference: Preference, newValue: Any?): Boolean

    override fun onPreferenceChange(preference: Preference, newValue: Any?) = f(preference, newValue)
}
