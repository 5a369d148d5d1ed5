// Stands in for kotlin-reflect's SignatureParts (package-private there) under the name the code uses:
// d = the container's applicability type; l() its annotation resolver, whose c finds a meta-annotation
// on an annotation's class and a lists the enum entries among an annotation's arguments.
package d9

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue

class SignatureParts(@JvmField val d: AnnotationQualifierApplicabilityType?) {
    fun l() = this

    fun c(annotation: AnnotationDescriptor, name: FqName): AnnotationDescriptor? =
        (annotation.type.constructor.declarationDescriptor as? ClassDescriptor)?.annotations?.findAnnotation(name)

    fun a(annotation: AnnotationDescriptor, onlyValue: Boolean): List<String> =
        annotation.allValueArguments.filterKeys { !onlyValue || it.asString() == "value" }.values
            .flatMap { (it as? ArrayValue)?.value ?: listOf(it) }
            .mapNotNull { (it as? EnumValue)?.enumEntryName?.asString() }
}
