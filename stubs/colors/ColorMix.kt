// Stands in for Material's FitModeEvaluator (package-private) under the names IslamicCalendar uses for one of its two copies.
package colors

import android.graphics.RectF
import transition.FitResult

interface ColorMix {
    fun evaluateScale(progress: Float, startFraction: Float, endFraction: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitResult

    fun isStartWider(result: FitResult): Boolean

    fun applyStartMask(bounds: RectF, fraction: Float, result: FitResult)
}
