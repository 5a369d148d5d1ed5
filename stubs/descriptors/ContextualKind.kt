// Stands in for kotlinx.serialization's SerialKind.CONTEXTUAL under the name the code uses.
package descriptors

import kotlinx.serialization.descriptors.SerialKind

object ContextualKind {
    val INSTANCE: SerialKind = SerialKind.CONTEXTUAL
}
