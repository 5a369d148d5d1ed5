// Names androidx.preference's Preference as the code does: a is its context, B its intent.
package app.dispatch2

typealias Preference = androidx.preference.Preference

val Preference.a: android.content.Context get() = context

val Preference.B: android.content.Intent? get() = intent
