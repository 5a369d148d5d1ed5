/*
 * Runs WeatherUpdaterWorker over two saved ECCC locations while the ECCC URL setting points at a
 * WeatherServer holding one JSON reply. When the test class is built, the weather database is an
 * in-memory Room instance set as WeatherDatabase.instance, so the worker writes where the test
 * reads; closeDatabases() runs after each test. The test checks the worker's result, the condition
 * stored for each location, and the request paths, which are /Location/ followed by latitude and
 * longitude.
 */
package com.lanrarel.simpleweather.services

import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.compat.AppHelper
import com.lanrarel.shared_resources.database.WeatherDatabase
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.ProviderBase
import settings.SettingsStore
import testing.closeDatabases
import weatherserver.WeatherServer

/** The settings' background updater, fetching from ECCC served on this machine. */
@RunWith(RobolectricTestRunner::class)
class WeatherUpdaterWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The also block runs when each test instance is constructed, before any test body, so the
     * worker already sees this database.
     */
    private val weather = Room.inMemoryDatabaseBuilder(app, WeatherDatabase::class.java).build()
        .also { WeatherDatabase.instance = it }

    @After
    fun close() = closeDatabases()

    @Test
    fun storesFreshWeatherForEverySavedLocation() = runBlocking<Unit> {
        val locations = AppHelper.getLocationsDatabase(app).locationsDAO()
        // Both places share longitude -79.38, so their request paths differ only by latitude,
        // 43.65 against 45.42.
        listOf("toronto" to 43.65, "ottawa" to 45.42).forEach { (name, lat) ->
            locations.saveLocation(ForecastInfo().apply { query = name; latitude = lat; longitude = -79.38; tzLong = "America/Toronto"; source = "eccc" })
        }
        val reply = """{"LocationResponse":[{"displayName":"Here","lastUpdated":1714582800,"observation":{"condition":"Rain","temperature":{"metric":"5","imperial":"41"}}}]}"""
        WeatherServer(reply).use { server ->
            SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_ECCC_URL, server.baseUrl).commit()
            val worker = TestListenableWorkerBuilder.from(app, WeatherUpdaterWorker::class.java).build()
            // startWork() returns a future, and get() blocks until the worker has finished.
            assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
            // Both locations got the same reply, so both store the condition Rain.
            assertEquals(listOf("Rain", "Rain"), listOf("toronto", "ottawa").map { weather.weatherDAO().getWeatherData(it)?.condition?.weather })
            // Compared as a set, so the order in which the worker sent the two requests does not
            // matter.
            assertEquals(setOf("/Location/43.65,-79.38", "/Location/45.42,-79.38"), server.requests.toSet())
        }
    }
}
