/*
 * Acts as a function reference to MemberDeserializer.loadFunction: its name, owner and JVM
 * signature describe that target to Kotlin reflection. Invoking it with a deserializer and a
 * ProtoBuf.Function forwards the call to that method.
 */
package app.deserialization

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
object LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor> {
  override val name: String
    get() = "loadFunction"

  override fun getOwner(): KDeclarationContainer =
    Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

  override fun getSignature(): String =
    "loadFunction(Lkotlin/reflect/jvm/internal/impl/metadata/ProtoBuf\$Function;)Lkotlin/reflect/jvm/internal/impl/descriptors/SimpleFunctionDescriptor;"

  /**
   * Does no work of its own; the result is whatever loadFunction builds.
   */
  override fun invoke(deserializer: MemberDeserializer, function: ProtoBuf.Function): SimpleFunctionDescriptor {
    return deserializer.loadFunction(function)
  }
}
