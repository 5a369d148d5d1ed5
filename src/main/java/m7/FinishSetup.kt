package m7

import androidx.core.content.edit
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.setup.SetupLocationFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import settings.AppSettings
import settings.PreferenceStore

/**
 * Ends setup with the location of the result: saves it as the first (home) location, counts the
 * app's weather as loaded and shows the weather screen for it.
 */
class FinishSetup(val result: j6.LocationResult, val fragment: SetupLocationFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a found or picked location finishes setup; LocationNotFound returns with nothing
        // saved and no navigation.
        val location = when (result) {
            is j6.LocationFound -> result.location
            is j6.LocationPicked -> result.location
            else -> return
        }
        val dao = PreferenceStore.locationsDatabase(fragment.requireContext()).locationsDAO()
        dao.saveLocation(location)
        // The position row refers to the location by its query, the saved location's key.
        dao.saveLocationPosition(LocationPosition().apply { query = location.query })
        // Set only after the location is saved, so a failed save leaves setup unfinished.
        AppSettings.preferences.edit { putBoolean("key_weatherloaded", true) }
        // Popping up to and including the setup screen keeps Back from returning to it.
        fragment.findNavController().navigate(R.id.weatherNowFragment, null,
            NavOptions.Builder().setPopUpTo(R.id.setupLocationFragment, true).build())
    }
}
