package com.lanrarel.simpleweather.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.dispatch3.DispatchRunnable
import app.integrations.CallbackAdapter
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o1.InAppUpdateManager
import settings.AppSettings
import settings.PreferenceStore

/**
 * The app's single activity: a navigation host whose graph starts at the splash screen, then shows
 * the weather of the location its extras name, or of the home location; setup comes first while no
 * weather is loaded and no location is saved. At its start it asks Play for an in-app update.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Play's in-app update: an update in progress resumes, an available one is offered.
        InAppUpdateManager(InAppUpdateManager.createManager(this)).checkIfUpdateAvailable(this)
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // At the splash destination the change of screen that follows is animated.
        host.navController.addOnDestinationChangedListener { _, destination, _ -> DispatchRunnable(28, destination, this).run() }
        // Edge to edge: the screens draw under the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackAdapter(0))
        // Only on first creation. After a recreate the nav controller restores its own back stack,
        // so navigating again would push a second screen on top.
        if (savedInstanceState == null) {
            // Setup is chosen only when three things hold: no location came in the extras, no
            // weather is loaded, and the locations table is empty. The count is read on IO, and
            // the main thread blocks until it returns.
            val setup = intent.getStringExtra("data") == null && !AppSettings.isWeatherLoaded() &&
                runBlocking(Dispatchers.IO) { PreferenceStore.locationsDatabase(this@MainActivity).locationsDAO().getLocationCount() } == 0
            binding.root.post {
                // Popping up to the splash screen, inclusive, takes it off the back stack, so Back
                // from the first screen never returns to it.
                host.navController.navigate(if (setup) R.id.setupLocationFragment else R.id.weatherNowFragment, null,
                    NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build())
            }
        }
    }
}
