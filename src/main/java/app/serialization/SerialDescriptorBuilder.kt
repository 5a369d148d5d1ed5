/*
 * Fills a DescriptorBuilder for a SealedSerializer, with branch choosing the layout. Branch 0 adds
 * one element per entry of serializersByName. Any other branch builds the outer "type"/"value"
 * shape, whose contextual value descriptor is filled by a branch-0 instance.
 */
package app.serialization

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import descriptors.DescriptorBuilder
import primitives.StringSerializer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SerialDescriptorBuilder(val serializer: SealedSerializer, val branch: Int) : Lambda<Unit>(1), Function1<DescriptorBuilder, Unit> {

  override fun invoke(builder: DescriptorBuilder) {
    when (branch) {
      0 -> {
        // Each name becomes an element that carries that serializer's descriptor.
        for ((key, value) in serializer.serializersByName) {
          DescriptorBuilder.addElement(builder, key, value.descriptor)
        }
      }
      else -> {
        String.serializer()
        DescriptorBuilder.addElement(builder, "type", StringSerializer.descriptor)
        DescriptorBuilder.addElement(
          builder,
          "value",
          com.bumptech.glide.SerialDescriptors.build(
            "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + '>',
            SerialKind.CONTEXTUAL,
            *arrayOf<SerialDescriptor>(),
            builder = SerialDescriptorBuilder(serializer, 0)
          )
        )
        // Annotations are copied only in the outer layout.
        builder.annotations = serializer.annotations
      }
    }
  }
}
