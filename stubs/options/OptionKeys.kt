// Stands in for an unidentified library's option keys: the key of the flag entry.
package options

object OptionKeys {
    const val FLAG_KEY = "flag"
}
