// Stands in for colorpickerview's posted selection (a lambda of ColorPickerView; kind 1 is the one the code posts): selects the colour on the HSV palette.
package app.weather.layout

import com.skydoves.colorpickerview.ColorPickerView

class PickerRunnable(private val view: ColorPickerView, private val color: Int, private val kind: Int) : Runnable {
    override fun run() {
        try {
            view.selectByHsvColor(color)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
