/*
 * Queues alarm requests for the weather updater while the user edits settings and runs them all
 * when the screen pauses. updateAlarmQueue adds each request to pendingIntents, first removing an
 * opposing start/update or cancel entry. onPause hands the set to processIntents, which maps each
 * action to a scheduler call, and then empties it. Permission results reach
 * onLocationPermissionCallback through a helper built in onCreate, and time-picker preferences
 * open a picker instead of the default dialog.
 */
package app.ui.settings

import settings.AppSettings
import controls.SnackbarMessage
import listeners.PickerListener
import listeners.ActionClickListener
import app.util.LocationPermissionHelper

import android.content.Intent
import android.content.Intent.FilterComparison
import android.os.Bundle
import android.text.format.DateFormat

import androidx.lifecycle.OneTimeWeatherUpdate
import androidx.preference.Preference
import androidx.recyclerview.widget.UpdateRescheduler

import com.bumptech.glide.AppUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.common.util.concurrent.WeatherUpdateScheduler
import com.lanrarel.simpleweather.preferences.timepickerpreference.TimePickerPreference
import com.lanrarel.simpleweather.services.WeatherUpdaterWorker

import base.ViewModelCoroutines

abstract class AlarmSettingsFragment : BasePreferenceFragment() {
    /**
     * Holds pending alarm intents in the order they were queued. FilterComparison compares intents
     * with Intent.filterEquals, so a new intent that matches a queued one in action, data, type,
     * class and categories is ignored, even when its extras differ.
     */
    @JvmField
    val pendingIntents = LinkedHashSet<FilterComparison>()
    /**
     * Set in onCreate, so it is null before that callback runs.
     */
    @JvmField
    var locationPermissionHelper: LocationPermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the helper onLocationPermissionCallback as its result callback.
        locationPermissionHelper =
            LocationPermissionHelper(this, this::onLocationPermissionCallback, 4)
    }

    override fun onPause() {
        // Drains the queue before the fragment pauses; clearing it afterwards keeps the next pause
        // from repeating requests already sent.
        processIntents(pendingIntents)
        pendingIntents.clear()
        super.onPause()
    }

    open fun processIntents(intentQueue: LinkedHashSet<FilterComparison>) {
        // Run the queued alarm requests that target the updater worker
        for (filterComparison in intentQueue) {
            val alarmIntent = filterComparison.intent

            // The component must be set or the !! throws; intents addressed to any class other
            // than WeatherUpdaterWorker match no branch and are skipped.
            when (alarmIntent.component!!.className) {
                WeatherUpdaterWorker::class.java.name -> {
                    when (alarmIntent.action) {
                        "SimpleWeather.Droid.action.START_ALARM" -> {
                            WeatherUpdateScheduler.scheduleUpdates(
                                requireContext(), false
                            )
                        }

                        "SimpleWeather.Droid.action.UPDATE_ALARM" -> {
                            val context = requireContext()
                            // An update calls the rescheduler and then enqueues a one-time update,
                            // both with the same action string.
                            UpdateRescheduler.rescheduleIfUpdateAction(context, "SimpleWeather.Droid.action.UPDATE_ALARM", false)
                            OneTimeWeatherUpdate.enqueueOneTimeUpdate(context, "SimpleWeather.Droid.action.UPDATE_ALARM", false)
                        }

                        "SimpleWeather.Droid.action.CANCEL_ALARM" -> {
                            WeatherUpdateScheduler.cancelUpdates(requireContext())
                        }

                        else -> {
                            // Any other action is passed on unchanged
                            OneTimeWeatherUpdate.enqueueOneTimeUpdate(
                                requireContext(), alarmIntent.action!!, false
                            )
                        }
                    }
                }
            }
        }
    }

    open fun onLocationPermissionCallback(granted: Boolean) {
        // The result is stored either way; only a denial shows a message, and only while the
        // fragment still has a context.
        if (granted) {
            AppSettings.getSettingsManager().setHasBackgroundLocationAccess(true)
        } else {
            AppSettings.getSettingsManager().setHasBackgroundLocationAccess(false)

            context?.let {
                showDialog(
                    SnackbarMessage.make(
                        it,
                        2132017295,
                        1),
                    null)
            }
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is TimePickerPreference) {
            // check if dialog is already showing
            val tag: String = MaterialTimePicker::class.java.name
            // The same tag goes to ShowTimePickerCoroutine; this guard stops a second picker only
            // if the open one was added under that tag.
            if (parentFragmentManager.findFragmentByTag(tag) != null) {
                return
            }

            val timePickerPreference = preference as TimePickerPreference
            // MaterialTimePicker.Builder.setTimeFormat takes 1 for a 24-hour clock and 0 for a
            // 12-hour clock, so the picker follows the device setting.
            val is24HourFormat = if (DateFormat.is24HourFormat(preference.context)) 1 else 0

            // Set time picker data
            val hourOfDay = timePickerPreference.hourOfDay

            // Init Picker
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(is24HourFormat)
                .setHour(hourOfDay)
                .setMinute(timePickerPreference.minute)
                .setInputMode(0)
                .build()

            // Listener
            picker.addOnPositiveButtonClickListener(PickerListener(6, timePickerPreference, picker))

            // Show Picker
            ViewModelCoroutines.launchWithLifecycle(
                this,
                ShowTimePickerCoroutine(picker, this@AlarmSettingsFragment, tag)
            )
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    fun requestBackgroundLocation() {
        val context = activity
        // The prompt appears only when the activity is attached, the device runs API 29 (Q) or
        // later, the stored flag is false and AppUtils.hasBackgroundLocationPermission returns false.
        if (context != null &&
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q &&
            !AppSettings.getSettingsManager().preferences.getBoolean("android.permission.ACCESS_BACKGROUND_LOCATION", false) &&
            !AppUtils.hasBackgroundLocationPermission(context)) {
            val builder = SnackbarMessage.makeWithMessage(context,
                    3,
                    AppUtils.backgroundLocationPrompt(context))
            builder.setAction(android.R.string.ok, ActionClickListener(this, 12))
            showDialog(builder, null)
            // The prompt time is recorded each time the message is shown.
            AppSettings.getSettingsManager().setBackgroundLocationPromptTime()
        }
    }

    fun updateAlarmQueue(alarmIntent: Intent?) {
        // A null intent is ignored and leaves the queue unchanged.
        if (alarmIntent == null) {
            return
        }

        // Worked example: queueing START then CANCEL removes START and leaves only CANCEL;
        // queueing CANCEL then UPDATE leaves only UPDATE, so the latest direction is what reaches
        // processIntents.
        if (("SimpleWeather.Droid.action.UPDATE_ALARM" == alarmIntent.action) ||
            ("SimpleWeather.Droid.action.START_ALARM" == alarmIntent.action)) {
            // A newer update or start request drops a pending cancel request
            pendingIntents.find { filter ->
                "SimpleWeather.Droid.action.CANCEL_ALARM" == (filter.intent.action)
            }?.let {
                pendingIntents.remove(it)
            }
        } else if ("SimpleWeather.Droid.action.CANCEL_ALARM" == alarmIntent.action) {
            // A cancel request drops a pending update or start request
            pendingIntents.find { filter ->
                ("SimpleWeather.Droid.action.UPDATE_ALARM" == (filter.intent.action)) ||
                        ("SimpleWeather.Droid.action.START_ALARM" == (filter.intent.action))
            }?.let {
                pendingIntents.remove(it)
            }

        }

        // Added after the conflict check; an intent that is filter-equal to one already queued
        // keeps the older entry and its position.
        pendingIntents.add(FilterComparison(alarmIntent))
    }
}
