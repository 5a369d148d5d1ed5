/*
 * Checks that MainActivity's graph starts at the splash destination and, with key_weatherloaded
 * set, moves on to the weather screen with no entry left beneath it.
 */
package com.lanrarel.simpleweather.main

import androidx.navigation.fragment.NavHostFragment
import com.lanrarel.simpleweather.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAtTheSplashDestinationThenShowsTheWeather() {
        // Committed before the activity is built, so the flag is in place when the start
        // destination runs.
        AppSettings.preferences.edit().putBoolean("key_weatherloaded", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.graph.startDestinationId)
        assertEquals(R.id.weatherNowFragment, host.navController.currentDestination?.id)
        // No previous entry means the splash destination is not kept under the weather screen.
        assertEquals(null, host.navController.previousBackStackEntry)
    }
}
