/*
 * Keeps a time of day as an "HH:mm" string, splits it into hourOfDay and minute for the picker,
 * and shows it as the summary.
 */
package com.lanrarel.simpleweather.preferences.timepickerpreference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.preference.DialogPreference

/** A time of day, kept as "HH:mm" and picked in a time picker. */
class TimePickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    var hourOfDay = 0
    var minute = 0

    /**
     * The XML default is read as a string.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    override fun onSetInitialValue(defaultValue: Any?) {
        // With nothing saved and no default, the time starts at "00:00".
        setTime(getPersistedString(defaultValue as String? ?: "00:00"))
    }

    fun setTime(time: String) {
        // For "07:30" this gives hourOfDay 7 and minute 30; text that is not a number throws
        // NumberFormatException.
        hourOfDay = time.substringBefore(':').toInt()
        minute = time.substringAfter(':').toInt()
        persistString(time)
        summary = time
    }
}
