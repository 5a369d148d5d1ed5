// Stands in for Firebase Performance's trace metric (not served): a named trace and its duration.
package app.perfmodel

class TraceRecord(val name: String, val durationUs: Long)
