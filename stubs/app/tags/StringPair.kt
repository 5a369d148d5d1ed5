// Stands in for a Firebase name pair (not served): two strings.
package app.tags

data class StringPair(val first: String?, val second: String?)
