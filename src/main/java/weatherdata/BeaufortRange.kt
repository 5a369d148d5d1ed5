package weatherdata

/** A Beaufort force's name and icon. */
class BeaufortRange(@JvmField val description: String?, @JvmField val icon: String?)
