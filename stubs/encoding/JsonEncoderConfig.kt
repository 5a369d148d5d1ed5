// Stands in for Firebase encoders-json's JsonDataEncoderBuilder settings: the encoders by class and whether null values are left out.
package encoding

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    val ignoreNullValues: Boolean,
)
