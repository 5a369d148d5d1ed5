// Names androidx.preference's Preference.OnPreferenceChangeListener as CallbackAdapter does.
package app.handlers

typealias PreferenceChangeListener = androidx.preference.Preference.OnPreferenceChangeListener
