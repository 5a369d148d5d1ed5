// Names androidx.preference's PreferenceGroupAdapter as DispatchHandler does: the list adapter of a preference screen.
package app.handlers

typealias PreferenceListAdapter = androidx.preference.PreferenceGroupAdapter
