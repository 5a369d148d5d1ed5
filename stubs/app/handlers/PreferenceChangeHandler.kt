// Names androidx.preference's Preference.OnPreferenceChangeListener as the code does.
package app.handlers

typealias PreferenceChangeHandler = androidx.preference.Preference.OnPreferenceChangeListener
