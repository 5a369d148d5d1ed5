/*
 * A click listener that acts by kind. Kind 6 carries a time picker's hour and minute into a
 * TimePickerPreference, and every other kind does nothing.
 */
package listeners

import android.view.View

import com.google.android.material.timepicker.MaterialTimePicker
import com.lanrarel.simpleweather.preferences.timepickerpreference.TimePickerPreference

import java.util.Locale

class PickerListener(val kind: Int, val target: Any, val source: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The time picker's OK: the preference takes the picked time if its listener accepts it.
            6 -> {
                val picker = source as MaterialTimePicker
                val preference = target as TimePickerPreference
                // Locale.ROOT keeps the digits ASCII, and both fields are zero-padded: hour 9 and
                // minute 5 give "09:05".
                val time = String.format(Locale.ROOT, "%02d:%02d", picker.hour, picker.minute)
                if (preference.callChangeListener(time)) {
                    preference.setTime(time)
                }
            }
        }
    }
}
