// Stands in for Firestore's ServerTimestamps (not served): a pending server timestamp's local write time and the value it replaced.
package support

import com.google.firestore.v1.Value

object TimestampValues {
    @JvmStatic
    fun localWriteTime(value: Value) = value.mapValue.fieldsMap["__local_write_time__"]!!.timestampValue

    /**
     * Unlike Firestore, no nested unwrap.
     */
    @JvmStatic
    fun previousValue(value: Value): Value? = value.mapValue.fieldsMap["__previous_value__"]
}
