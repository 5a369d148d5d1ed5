// Names Material's ShapeAppearanceModel builder as the code does.
package shapes

import android.content.Context
import com.google.android.material.shape.ShapeAppearanceModel

object ShapeModels {
    fun builder(context: Context, shapeAppearanceResId: Int, overlayResId: Int): ShapeAppearanceModel.Builder =
        ShapeAppearanceModel.builder(context, shapeAppearanceResId, overlayResId)
}
