// Stands in for kotlinx.serialization's internal StringSerializer: the descriptor of a string.
package primitives

import kotlinx.serialization.builtins.serializer

object StringSerializer {
    val descriptor = String.serializer().descriptor
}
