// Stands in for datatransport's Encoding: the name of a payload's encoding.
package transport

data class Encoding(val name: String)
