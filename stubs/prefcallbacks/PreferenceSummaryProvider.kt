// Stands in for androidx.preference's Preference.SummaryProvider under the name the settings code uses.
package prefcallbacks

import androidx.preference.Preference

interface PreferenceSummaryProvider : Preference.SummaryProvider<Preference> {
    fun summaryFor(preference: Preference): CharSequence

    override fun provideSummary(preference: Preference): CharSequence? = summaryFor(preference)
}
