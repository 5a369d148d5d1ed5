// Stands in for kotlinx.serialization's buildSerialDescriptor under the name the code uses.
package com.bumptech.glide

import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.DescriptorBuilder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object SerialDescriptors {
    /**
     * The builder gets a DescriptorBuilder made from the library's builder, not that builder
     * itself.
     */
    @OptIn(InternalSerializationApi::class)
    fun build(serialName: String, kind: SerialKind, vararg typeParameters: SerialDescriptor, builder: kotlin.jvm.functions.Function1<DescriptorBuilder, Unit>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters) { builder.invoke(DescriptorBuilder(this)) }
}
