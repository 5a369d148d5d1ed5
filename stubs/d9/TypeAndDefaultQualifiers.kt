// Stands in for kotlin-reflect's AbstractSignatureParts.TypeAndDefaultQualifiers (private there) under the
// name the code uses: a = the type, b = its default qualifiers, c = the type parameter it is an argument for.
package d9

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

class TypeAndDefaultQualifiers(@JvmField val a: KotlinTypeMarker?, @JvmField val b: JavaTypeQualifiersByElementType?, @JvmField val c: TypeParameterMarker?)
