// Stands in for an unidentified library's key and value pair.
package pairs

class KeyedValue(val key: Any?, val value: Any?)
