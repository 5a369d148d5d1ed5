// Stands in for colorpickerview's members of ColorPickerView that it keeps to itself, under the names the code uses: the palette view (d) and the colour at a point of it (c).
package app.util3

import android.widget.ImageView
import com.skydoves.colorpickerview.ColorPickerView

internal val ColorPickerView.d: ImageView
    get() = ColorPickerView::class.java.getDeclaredField("palette").also { it.isAccessible = true }.get(this) as ImageView

internal fun ColorPickerView.c(x: Int, y: Int): Int =
    ColorPickerView::class.java.getDeclaredMethod("getColorFromBitmap", Float::class.java, Float::class.java)
        .also { it.isAccessible = true }.invoke(this, x.toFloat(), y.toFloat()) as Int
