// Names colorpickerview's PointMapper.getColorPoint as compiled code calls it: the repo's app.util3.clampToColorWheel.
package p5

import android.graphics.Point
import app.util3.clampToColorWheel
import com.skydoves.colorpickerview.ColorPickerView

object PointMapper {
    @JvmStatic
    fun getColorPoint(view: ColorPickerView, point: Point): Point = clampToColorWheel(view, point)
}
