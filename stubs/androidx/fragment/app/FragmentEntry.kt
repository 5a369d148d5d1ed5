// Stands in for an unidentified library type under a made-up name, which the code only receives.
package androidx.fragment.app

class FragmentEntry
