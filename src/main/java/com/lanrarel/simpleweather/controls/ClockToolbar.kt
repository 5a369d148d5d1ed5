package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextClock
import androidx.appcompat.widget.Toolbar

/** A toolbar with a clock that tells the time of the shown location. */
class ClockToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    /**
     * Created once per toolbar and added at the end, at its natural size.
     */
    private val clock = TextClock(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END)) }

    /** Shows the time in timeZone (an id such as America/Toronto), or the device's when null. */
    fun setTimeZone(timeZone: String?) {
        clock.timeZone = timeZone
    }
}
