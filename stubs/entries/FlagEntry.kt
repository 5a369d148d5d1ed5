// Stands in for an unidentified library's flag entry: whether the flag is on.
package entries

class FlagEntry(@JvmField val enabled: Boolean)
