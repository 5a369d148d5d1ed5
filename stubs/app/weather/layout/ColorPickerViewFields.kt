// Stands in for colorpickerview's members that ColorPickerView and its preference manager keep to themselves, under the names GlobalLayoutHandler uses (the palette view and the colour at a point are app.util3's).
package app.weather.layout

import android.content.SharedPreferences
import android.graphics.Point
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).also { it.isAccessible = true }

private val pureColorField = field(ColorPickerView::class.java, "selectedPureColor")
private val selectedColorField = field(ColorPickerView::class.java, "selectedColor")
private val selectedPointField = field(ColorPickerView::class.java, "selectedPoint")

/** preferenceManager */
internal val ColorPickerView.I: ColorPickerPreferenceManager
    get() = field(ColorPickerView::class.java, "preferenceManager").get(this) as ColorPickerPreferenceManager

/** sharedPreferences */
internal val ColorPickerPreferenceManager.b: SharedPreferences
    get() = field(ColorPickerPreferenceManager::class.java, "sharedPreferences").get(this) as SharedPreferences

/** selectedPureColor */
internal var ColorPickerView.a: Int
    get() = pureColorField.getInt(this)
    set(value) = pureColorField.setInt(this, value)

/** selectedColor */
internal var ColorPickerView.b: Int
    get() = selectedColorField.getInt(this)
    set(value) = selectedColorField.setInt(this, value)

/** selectedPoint */
internal var ColorPickerView.c: Point
    get() = selectedPointField.get(this) as Point
    set(value) = selectedPointField.set(this, value)

/** notifyToFlagView: the flag follows the selector. */
internal fun ColorPickerView.d(point: Point) {
    ColorPickerView::class.java.getDeclaredMethod("notifyToFlagView", Point::class.java).also { it.isAccessible = true }.invoke(this, point)
}
