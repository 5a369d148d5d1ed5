/*
 * Builds the general settings from pref_general and attaches a listener, summary provider or both
 * to each key. Turning background updates on or off, and changing the refresh interval, send
 * WeatherUpdaterWorker intents to the inherited updateAlarmQueue. Turning on alerts or the daily
 * notification first asks for leave to post notifications, then passes the change to its own
 * listener. The language, API key, unit and URL settings get their listeners and summaries from
 * helper objects.
 */
package com.lanrarel.simpleweather.preferences

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.registerForActivityResult

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.adapter2.DispatchAdapter
import app.integrations.CallbackAdapter
import app.ui.settings.AlarmSettingsFragment
import app.ui.settings.MultiTypeCallback
import app.util.helpers.SharedHelper
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.services.WeatherUpdaterWorker

/** The app's settings screen. */
class SettingsFragment : AlarmSettingsFragment() {
    /** Asks for the device's location; the follow-GPS switch stays off until it is turned on again. */
    val locationPermissionLauncher = registerForActivityResult(RequestMultiplePermissions(),
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {}
    /**
     * Used only by askingNotifications, which calls its requestNotificationPermission.
     */
    private val notificationPermission = DispatchAdapter(this) {}

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_general, rootKey)

        findPreference<Preference>("key_backgroundupdates")!!.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            // true sends START_ALARM and false sends CANCEL_ALARM, so the queue follows the
            // switch's new state.
            updateAlarmQueue(updaterIntent(if (enabled) "SimpleWeather.Droid.action.START_ALARM" else "SimpleWeather.Droid.action.CANCEL_ALARM"))
            if (enabled) {
                // Only a switch turned on asks for background location; turning updates off asks
                // for nothing.
                requestBackgroundLocation()
            }
            // Accepting every change lets the switch save its new value.
            true
        }
        // The new interval itself is not read here: any change sends UPDATE_ALARM so the queue
        // reschedules.
        findPreference<Preference>("key_refreshinterval")!!.setOnPreferenceChangeListener { _, _ ->
            updateAlarmQueue(updaterIntent("SimpleWeather.Droid.action.UPDATE_ALARM"))
            // The new interval is always saved.
            true
        }
        // Follow-GPS gets a DispatchAdapter built with this fragment.
        findPreference<Preference>("key_followgps")!!.onPreferenceChangeListener = DispatchAdapter(this, 0)
        findPreference<Preference>("key_usealerts")!!.onPreferenceChangeListener = askingNotifications(MultiTypeCallback(4))
        findPreference<Preference>("key_dailynotificationtime")!!.onPreferenceChangeListener = askingNotifications(MultiTypeCallback(2))
        // The language list gets one helper for the change and another for the summary it shows.
        findPreference<ListPreference>("key_language")!!.apply {
            onPreferenceChangeListener = MultiTypeCallback(3)
            summaryProvider = MultiTypeCallback(2)
        }
        // The Tomorrow.io key likewise has separate change and summary helpers.
        findPreference<EditTextPreference>("key_apikey_tomorrowio")!!.apply {
            onPreferenceChangeListener = MultiTypeCallback(1)
            summaryProvider = MultiTypeCallback(0)
        }
        // The units and the AccuWeather key are stored as strings; the key's summary shows it.
        findPreference<Preference>("key_tempunit")!!.onPreferenceChangeListener = CallbackAdapter(0)
        findPreference<Preference>("key_speedunit")!!.onPreferenceChangeListener = CallbackAdapter(0)
        findPreference<EditTextPreference>("key_apikey_accuweather")!!.apply {
            onPreferenceChangeListener = CallbackAdapter(0)
            summaryProvider = CallbackAdapter(0)
        }
        // Only summaries are set for these two, so their changes are saved without a listener
        // here.
        findPreference<Preference>("key_alertseverities")!!.summaryProvider = SharedHelper(27)
        findPreference<Preference>("key_ecccurl")!!.summaryProvider = SharedHelper(7)
    }

    /** A setting that turns a notification on asks for leave to post notifications first (Android 13+). */
    private fun askingNotifications(listener: Preference.OnPreferenceChangeListener) =
        Preference.OnPreferenceChangeListener { preference, newValue ->
            if (newValue != false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Any value other than false asks, so a switch turned on does, and so does any
                // non-Boolean value such as a new time; this runs only from Android 13 on.
                notificationPermission.requestNotificationPermission()
            }
            // The wrapped listener runs whatever the user answers, and its result alone decides
            // whether the value is saved.
            listener.onPreferenceChange(preference, newValue)
        }

    /**
     * Each alarm intent is addressed to WeatherUpdaterWorker, with its action naming the request.
     */
    private fun updaterIntent(action: String) = Intent(requireContext(), WeatherUpdaterWorker::class.java).setAction(action)
}
