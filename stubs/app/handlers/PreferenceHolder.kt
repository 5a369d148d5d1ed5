// Names androidx.preference's PreferenceFragmentCompat as DispatchHandler does: its preference manager and list.
package app.handlers

typealias PreferenceHolder = androidx.preference.PreferenceFragmentCompat
