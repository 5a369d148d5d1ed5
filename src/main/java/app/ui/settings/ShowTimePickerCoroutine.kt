package app.ui.settings

import com.google.android.material.timepicker.MaterialTimePicker

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the time picker over the settings screen under the tag the screen checks.
 */
class ShowTimePickerCoroutine(
    val picker: MaterialTimePicker,
    val fragment: AlarmSettingsFragment,
    val tag: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // parentFragmentManager throws IllegalStateException if the fragment is not attached when
        // this runs.
        picker.show(fragment.parentFragmentManager, tag)
    }
}
