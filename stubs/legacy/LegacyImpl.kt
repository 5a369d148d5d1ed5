// Stands in for an unidentified library's implementation before API 24, which the code only creates.
package legacy

class LegacyImpl(@JvmField val kind: Int)
