// Stands in for Material's ExtendedFloatingActionButton.Size (package-private there): the measures of one extended size.
package fab

import android.view.ViewGroup

interface ExtendedFabSize {
    fun getFabMeasuredWidth(): Int
    fun getFabMeasuredHeight(): Int
    fun getFabPadding(): Int
    fun getFabMeasuredPadding(): Int
    fun createFabLayoutParams(): ViewGroup.LayoutParams
    fun getFabMeasuredHeightCompat(): Int
}
