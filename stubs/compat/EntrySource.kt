// Stands in for an unidentified library's source of one entry's key and value.
package compat

class EntrySource(@JvmField val entryKey: Any?, @JvmField val entryValue: Any?)
