// Stands in for Material's platform FitModeEvaluator (package-private) under the names IslamicCalendar uses.
package blending

import android.graphics.RectF
import transition.FitResult

interface ColorBlend {
    fun evaluateFit(progress: Float, startFraction: Float, endFraction: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitResult

    fun shouldMaskStartBounds(result: FitResult): Boolean

    fun applyMask(bounds: RectF, fraction: Float, result: FitResult)
}
