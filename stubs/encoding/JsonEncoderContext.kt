// Stands in for Firebase encoders-json's JsonValueObjectEncoderContext: writes a value as JSON, objects through their encoders.
package encoding

import android.util.JsonWriter
import java.io.Writer

/**
 * Map keys are written with toString, whereas Firebase encoders-json accepts only String keys and
 * throws otherwise; a class's value encoder is tried before its object encoder, unlike the
 * library.
 */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    private val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is Number -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is String -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((k, v) in value) {
                    if (v == null && ignoreNullValues) continue
                    jsonWriter.name(k.toString())
                    add(v)
                }
                jsonWriter.endObject()
            }
            is Iterable<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            else -> {
                val objectEncoder = objectEncoders[value.javaClass]
                val encoder = valueEncoders[value.javaClass] ?: objectEncoder ?: fallbackEncoder
                    ?: throw IllegalArgumentException("Couldn't find encoder for type " + value.javaClass.canonicalName)
                if (objectEncoder != null) jsonWriter.beginObject()
                encoder(value, this)
                if (objectEncoder != null) jsonWriter.endObject()
            }
        }
        return this
    }

    fun finish() = jsonWriter.flush()
}
