// Stands in for an unidentified library's entry of a key and a value.
package compat

import support.EntryValue

class Entry(@JvmField val key: EntryKey, @JvmField val value: EntryValue)
