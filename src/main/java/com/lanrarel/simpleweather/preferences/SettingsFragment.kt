package com.lanrarel.simpleweather.preferences

import android.content.Intent
import android.os.Bundle

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.ui.settings.AlarmSettingsFragment
import app.ui.settings.MultiTypeCallback
import app.util.helpers.SharedHelper
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.services.WeatherUpdaterWorker

/** The app's settings screen. */
class SettingsFragment : AlarmSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_general, rootKey)

        findPreference<Preference>("key_backgroundupdates")!!.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            updateAlarmQueue(updaterIntent(if (enabled) "SimpleWeather.Droid.action.START_ALARM" else "SimpleWeather.Droid.action.CANCEL_ALARM"))
            if (enabled) {
                requestBackgroundLocation()
            }
            true
        }
        findPreference<Preference>("key_refreshinterval")!!.setOnPreferenceChangeListener { _, _ ->
            updateAlarmQueue(updaterIntent("SimpleWeather.Droid.action.UPDATE_ALARM"))
            true
        }
        findPreference<Preference>("key_usealerts")!!.onPreferenceChangeListener = MultiTypeCallback(4)
        findPreference<Preference>("key_dailynotificationtime")!!.onPreferenceChangeListener = MultiTypeCallback(2)
        findPreference<ListPreference>("key_language")!!.apply {
            onPreferenceChangeListener = MultiTypeCallback(3)
            summaryProvider = MultiTypeCallback(2)
        }
        findPreference<EditTextPreference>("key_apikey_tomorrowio")!!.apply {
            onPreferenceChangeListener = MultiTypeCallback(1)
            summaryProvider = MultiTypeCallback(0)
        }
        findPreference<Preference>("key_alertseverities")!!.summaryProvider = SharedHelper(27)
        findPreference<Preference>("key_ecccurl")!!.summaryProvider = SharedHelper(7)
    }

    private fun updaterIntent(action: String) = Intent(requireContext(), WeatherUpdaterWorker::class.java).setAction(action)
}
