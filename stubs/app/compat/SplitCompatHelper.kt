// Stands in for Play Core SplitCompat's merged helper (Play Core is not served): kind picks how native library paths are added.
package app.compat

class SplitCompatHelper(@JvmField val kind: Int)
