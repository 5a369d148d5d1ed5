// Stands in for Firebase's Timestamp (not served) under the name and argument order the code uses.
package time

data class TimestampValue(val nanoseconds: Int, val seconds: Long)
