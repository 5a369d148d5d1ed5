// Stands in for Material's wrap-content ExtendedFloatingActionButton.Size, which the match-parent size falls back to, under the name the code uses.
package app.util

import fab.ExtendedFabSize

interface FabSizeDelegate : ExtendedFabSize {
    val fab: Any?
}
