// Stands in for an unidentified library's entry key, which the code only hands on.
package compat

class EntryKey
