// Stands in for androidx.preference's OnPreferenceClickListener under the name the code uses (g):
// the click counts as handled.
package F0

import androidx.preference.Preference

interface PreferenceClickAdapter : Preference.OnPreferenceClickListener {
    fun g(preference: Preference)

    override fun onPreferenceClick(preference: Preference): Boolean {
        g(preference)
        return true
    }
}
