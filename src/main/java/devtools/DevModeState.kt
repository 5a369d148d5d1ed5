package devtools

/** A value the developer settings override: -1 while they are on, else its default. */
object DevModeState {
    var defaultValue = 0
    /**
     * Both values start at 0 until something sets them.
     */
    var currentValue = 0
    var cachedValue: Any? = null
}
