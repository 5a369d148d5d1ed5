// Names androidx.preference's Preference.SummaryProvider as CallbackAdapter does.
package app.handlers

typealias PreferenceSummaryProvider = androidx.preference.Preference.SummaryProvider<androidx.preference.Preference>
