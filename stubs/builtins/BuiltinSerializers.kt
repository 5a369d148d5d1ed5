// Stands in for kotlinx.serialization's builtins under the name the code uses.
package builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object BuiltinSerializers {
    fun stringSerializer(companion: String.Companion): KSerializer<String> = companion.serializer()
}
