// Stands in for Material's MaterialShapeDrawable under the name the code uses: its state (model) with the elevation overlay and the parents' elevation.
package calendar

import com.google.android.material.shape.MaterialShapeDrawable

class CalendarView : MaterialShapeDrawable() {
    val model = State()

    /** The elevation overlay is on, and parentOffset is the elevation of the view's parents. */
    inner class State {
        val offsetConfig: OffsetConfig? get() = OffsetConfig(isElevationOverlayEnabled)
        var parentOffset = 0f
    }

    class OffsetConfig(val enabled: Boolean)

    /** Redraws the overlay for the parents' elevation. */
    fun refreshOffset() = setParentAbsoluteElevation(model.parentOffset)
}
