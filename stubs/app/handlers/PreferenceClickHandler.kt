// Names androidx.preference's Preference.OnPreferenceClickListener as the code does.
package app.handlers

typealias PreferenceClickHandler = androidx.preference.Preference.OnPreferenceClickListener
