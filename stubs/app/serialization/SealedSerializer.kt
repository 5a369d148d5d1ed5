// Stands in for kotlinx.serialization's SealedClassSerializer, whose members the code reads: the base class, the subclass serializers by serial name, the annotations.
package app.serialization

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class SealedSerializer(
    val baseClass: KClass<*>,
    val serializersByName: Map<String, KSerializer<*>>,
    val annotations: List<Annotation>
)
