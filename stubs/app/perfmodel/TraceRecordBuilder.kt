// Stands in for Firebase Performance's trace metric builder (not served).
package app.perfmodel

class TraceRecordBuilder(private val name: String, private val durationUs: Long) {
    fun build() = TraceRecord(name, durationUs)
}
