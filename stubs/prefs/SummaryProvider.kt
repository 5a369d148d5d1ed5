// Stands in for androidx.preference's Preference.SummaryProvider under the name and member SharedHelper uses.
package prefs

import androidx.preference.Preference

interface SummaryProvider<T : Preference> : Preference.SummaryProvider<T> {
    fun getSummary(preference: T): CharSequence?

    override fun provideSummary(preference: T): CharSequence? = getSummary(preference)
}
