// Stands in for kotlinx.serialization's ClassSerialDescriptorBuilder under the name the code uses: adds elements and annotations to the real builder.
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

class DescriptorBuilder(val target: ClassSerialDescriptorBuilder) {
    var annotations: List<Annotation> by target::annotations

    companion object {
        fun addElement(builder: DescriptorBuilder, elementName: String, descriptor: SerialDescriptor) =
            builder.target.element(elementName, descriptor)
    }
}
