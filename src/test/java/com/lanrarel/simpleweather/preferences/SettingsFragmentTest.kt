/*
 * Opens SettingsFragment in MainActivity and checks what each preference does beyond storing its
 * value: work queued through WorkManager, alarms, permission requests, snackbars, summaries, the
 * app locale and broadcasts. WorkManager is initialised for tests with a synchronous executor
 * before the activity is set up, so the work and imageWork helpers can read what was enqueued. The
 * fragment holds some requests until the activity pauses, and tests reach that point with
 * controller.pause. Screen text is read through shownText, which skips hidden views.
 */
package com.lanrarel.simpleweather.preferences

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.timepicker.MaterialTimePicker
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.preferences.timepickerpreference.TimePickerPreference
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import providers.ProviderBase
import settings.AppSettings
import settings.PreferenceStore
import settings.SettingsStore
import sync.ChangeNotifier
import testing.closeDatabases
import weatherserver.WeatherServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The controller is kept rather than the activity, so tests can pause and resume it; setup
     * runs in open.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var fragment: SettingsFragment

    @Before
    fun open() {
        // Must run before setup, so WorkManager.getInstance returns this test instance for the
        // whole test.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        controller.setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.settingsFragment)
        idle()
        fragment = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @After
    fun close() = closeDatabases()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Generic in the expected type, so each call site names it. The !! fails the test when the key
     * is not on the screen.
     */
    private fun <T : Preference> pref(key: String): T = fragment.findPreference(key)!!

    /**
     * Blocks on the future and returns an empty list when no unique work of that name exists.
     */
    private fun work(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    /**
     * Stops at any view that is not shown, so hidden subtrees add nothing, and only TextViews give
     * text.
     */
    private fun shownText(view: View = controller.get().window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun updaterRequestsAreQueuedAndRunOnPause() {
        pref<Preference>("key_backgroundupdates").callChangeListener(true)
        // callChangeListener only runs the listener without storing the value, so value is set as
        // well for the interval to be read as 30.
        pref<ListPreference>("key_refreshinterval").apply { callChangeListener("30"); value = "30" }
        // Nothing is enqueued while the activity is resumed; the queued request runs on pause.
        assertTrue(work("WeatherUpdaterWorker").isEmpty())

        controller.pause()
        // single fails if more than one updater exists. The work repeats every 30 minutes, and a
        // second unique work named after the update action is also present.
        val updater = work("WeatherUpdaterWorker").single()
        assertEquals(WorkInfo.State.ENQUEUED, updater.state)
        assertEquals(TimeUnit.MINUTES.toMillis(30), updater.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(1, work("WeatherUpdaterWorker:SimpleWeather.Droid.action.UPDATE_ALARM").size)
        // After pause the fragment's queue of pending requests is empty.
        assertTrue(fragment.pendingIntents.isEmpty())
    }

    /** The image database's work, once the start request has scheduled both its requests off the main thread. */
    private fun imageWork(): List<WorkInfo> {
        // Polls up to 2000 times with 10 ms sleeps, because the requests are scheduled off the
        // main thread. It returns as soon as two tagged works exist and otherwise gives an empty
        // list, which then fails the assert.
        repeat(2000) {
            idle()
            WorkManager.getInstance(context).getWorkInfosByTag("ImageDatabaseWorker").get().let { if (it.size >= 2) return it }
            Thread.sleep(10)
        }
        return emptyList()
    }

    @Test
    fun aCancelRequestReplacesAQueuedStartAndCancelsTheUpdater() {
        pref<Preference>("key_backgroundupdates").callChangeListener(true)
        // Pausing runs the queued start request; resuming returns the activity to the running
        // state for the next requests.
        controller.pause().resume()
        // The start request schedules the image database's work, weekly and once now.
        assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.ENQUEUED), imageWork().map { it.state })
        pref<Preference>("key_backgroundupdates").callChangeListener(true)
        // The cancel replaces the start queued just before it, so only one pending intent, with
        // the cancel action, remains.
        pref<Preference>("key_backgroundupdates").callChangeListener(false)
        assertEquals(listOf("SimpleWeather.Droid.action.CANCEL_ALARM"), fragment.pendingIntents.map { it.intent.action })

        controller.pause()
        // On pause the cancel stops the updater and both image database works.
        assertEquals(WorkInfo.State.CANCELLED, work("WeatherUpdaterWorker").single().state)
        assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED), imageWork().map { it.state })
    }

    @Test
    fun backgroundLocationPromptAsksForThePermissionAndStoresTheAnswer() {
        pref<Preference>("key_backgroundupdates").callChangeListener(true)
        // Idling lets the background location snackbar appear.
        idle()
        assertTrue(shownText().any { it.startsWith("To update weather for your location in the background") })
        // The prompt time is stored as a value above zero.
        assertTrue(AppSettings.preferences.getLong("key_bglocationprompttime", 0) > 0)

        controller.get().findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), request.requestedPermissions.toList())
        // The permission result is handed to the activity directly, and a grant is stored under
        // the permission's own name as key.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(AppSettings.preferences.getBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION, false))
    }

    @Test
    fun timePickerSetsTheDailyNotificationTimeAndSchedulesIt() {
        val preference = pref<TimePickerPreference>("key_dailynotificationtime")
        preference.performClick()
        idle()
        // The picker is found by its class name tag and opens at the default hour of 8.
        val picker = fragment.parentFragmentManager.findFragmentByTag(MaterialTimePicker::class.java.name) as MaterialTimePicker
        assertEquals(8, picker.hour)
        picker.hour = 6
        picker.minute = 45
        // Pressing OK commits 06:45, which becomes the stored value, the summary and a daily
        // repeating alarm.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()

        assertEquals("06:45", AppSettings.preferences.getString("key_dailynotificationtime", null))
        assertEquals("06:45", preference.summary)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The trigger time is compared as a local time of day, so the test does not depend on the
        // date it runs.
        assertEquals(LocalTime.of(6, 45), Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // Fired, the alarm posts the home location's weather, fetched from ECCC and stored, once the app may post notifications.
        WeatherServer("""{"LocationResponse":[{"displayName":"Toronto","lastUpdated":1714582800,"observation":{"condition":"Mostly Cloudy","temperature":{"metric":"21.4","imperial":"70.2"}}}]}""").use { server ->
            SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_ECCC_URL, server.baseUrl).commit()
            val dao = PreferenceStore.locationsDatabase(context).locationsDAO()
            runBlocking {
                // Saving Toronto at position 0 makes it the home location, with source eccc so its
                // weather is fetched from the local server.
                dao.saveLocation(ForecastInfo().apply { query = "toronto"; name = "Toronto"; latitude = 43.65; longitude = -79.38; source = "eccc" })
                dao.saveLocationPosition(LocationPosition().apply { query = "toronto"; position = 0 })
            }
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
            alarm.operation!!.send()
            idle()
            // Before POST_NOTIFICATIONS is granted, the fired alarm posts nothing.
            assertTrue(notifications.allNotifications.isEmpty())

            shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            alarm.operation!!.send()
            // Polls for up to 20 seconds, because the fetch and the notification happen off the
            // main thread.
            val deadline = System.currentTimeMillis() + 20_000
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) idle()
            val posted = notifications.allNotifications.single().extras
            // The 70.2°F temperature is shown as "70°" followed by the condition.
            assertEquals(listOf("Toronto", "70° Mostly Cloudy"), listOf(posted.getString(Notification.EXTRA_TITLE), posted.getCharSequence(Notification.EXTRA_TEXT).toString()))
            // The fetched weather is also stored in the weather database under the location's
            // query.
            assertEquals("Mostly Cloudy", runBlocking { WeatherDatabase.getInstance(context).weatherDAO().getWeatherData("toronto") }?.condition?.weather)
        }
    }

    @Test
    fun apiKeyIsStoredAndShownAsItsSummary() {
        val apiKey = pref<EditTextPreference>("key_apikey_tomorrowio")
        // A true result means the listener accepted the change.
        assertTrue(apiKey.callChangeListener("abc123"))
        assertEquals("abc123", AppSettings.getAPIKey("tomorrowio"))
        assertEquals("abc123", apiKey.summary)
    }

    @Test
    fun accuWeatherKeyAndUnitsAreStoredAsStringsAndTheKeyIsItsSummary() {
        val key = pref<EditTextPreference>("key_apikey_accuweather")
        // && short-circuits, so the speed unit listener runs only if the key's listener accepted.
        assertTrue(key.callChangeListener("aw-42") && pref<ListPreference>("key_speedunit").callChangeListener("KMPH"))
        assertEquals(listOf("aw-42", "KMPH"), listOf(key.summary, AppSettings.getSpeedUnit()))
    }

    @Test
    fun multiSelectAndTextSummariesShowTheirValuesOrNotSet() {
        val severities = pref<ArrayMultiSelectListPreference>("key_alertseverities")
        val address = pref<EditTextPreference>("key_ecccurl")
        // Both summaries read "Not set" before any value is stored.
        assertEquals(listOf("Not set", "Not set"), listOf(severities.summary.toString(), address.summary.toString()))
        severities.values = setOf("SEVERE", "MINOR")
        address.text = "http://localhost:8080"
        // The summary lists the labels of the chosen entries, e.g. SEVERE becomes Severe; their
        // order is not checked, so the labels are compared as a set.
        assertEquals(setOf("Minor", "Severe"), severities.summary.toString().split(", ").toSet())
        assertEquals("http://localhost:8080", address.summary)
        // The text is also readable through SettingsStore under the same key.
        assertEquals("http://localhost:8080", SettingsStore.getInstance().getString("key_ecccurl"))
    }

    @Test
    fun languageSetsTheAppLocaleAndShowsItsName() {
        val language = pref<ListPreference>("key_language")
        assertEquals("System default", language.summary)
        assertTrue(language.callChangeListener("de"))
        language.value = "de"
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The summary shows the language's own name once the value is set.
        assertEquals("Deutsch", language.summary)
        // Application locales are process-wide AppCompatDelegate state, so they are cleared to
        // keep them out of later tests.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun alertsSwitchSendsAChangeNotice() {
        assertTrue(pref<Preference>("key_usealerts").callChangeListener(true))
        // The switch sends a broadcast, and the last one has ChangeNotifier.ACTION.
        assertEquals(ChangeNotifier.ACTION, shadowOf(context).broadcastIntents.last().action)
    }

    @Test
    fun licencesPageShowsTheShippedLicences() {
        // Scrolling brings the licences entry into view; the loop then polls up to 1000 times, 20
        // ms apart, until a shown text mentions Apache License.
        fragment.scrollToPreference("key_osslicenses")
        var text: List<String> = emptyList()
        for (i in 0 until 1000) {
            idle()
            text = shownText()
            if (text.any { it.contains("Apache License") }) break
            Thread.sleep(20)
        }
        assertNotNull(text.firstOrNull { it.contains("Licensed under the Apache License") })
    }

    @Test
    fun errorPaths() {
        // A refusal of background location is stored and explained.
        fragment.onLocationPermissionCallback(false)
        idle()
        // The default of true here means a false result shows the refusal was written.
        assertEquals(false, AppSettings.preferences.getBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true))
        assertTrue(shownText().contains("Background location access was not granted"))

        // An update interval that is not a number schedules the hourly default.
        pref<ListPreference>("key_refreshinterval").value = "abc"
        pref<Preference>("key_backgroundupdates").callChangeListener(true)
        controller.pause()
        // The hourly default is 60 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(60), work("WeatherUpdaterWorker").single().periodicityInfo!!.repeatIntervalMillis)
    }

    /**
     * Clicks the switch and idles, then returns the preference, so callers read isChecked after
     * the listener has accepted or refused the change.
     */
    private fun switch(key: String) = fragment.findPreference<SwitchPreferenceCompat>(key)!!.also { it.performClick(); idle() }

    /**
     * Null when no permission has been requested.
     */
    private fun requested() = shadowOf(controller.get()).lastRequestedPermission?.requestedPermissions?.toList()

    // The permission checks: the follow-GPS switch and the notification request.
    @Test
    fun followGpsNeedsTheLocationPermissionAndLocationOn() {
        // Without permission the switch stays off, and both fine and coarse location are
        // requested.
        assertFalse(switch("key_followgps").isChecked)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requested())

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(false)
        // With the permission granted but location turned off, the switch still stays off and the
        // snackbar shows error_location_disabled.
        assertFalse(switch("key_followgps").isChecked)
        assertEquals(context.getString(R.string.error_location_disabled),
            controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        locations.setLocationEnabled(true)
        // With both the permission and location on, the switch turns on.
        assertTrue(switch("key_followgps").isChecked)
    }

    @Test
    fun turningAlertsOnAsksToPostNotifications() {
        switch("key_usealerts")
        // Turning alerts on requests only POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), requested())
    }
}
