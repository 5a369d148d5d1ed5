// Names WorkManager's Preference as the code does.
package workdata

typealias PreferenceEntry = androidx.work.impl.model.Preference
