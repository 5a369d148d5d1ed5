package app.util

import android.Manifest

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks for a location permission from a fragment and hands the answer to the callback: kind 4 asks
 * for background location, any other kind for precise location. Made before the fragment starts.
 */
class LocationPermissionHelper(fragment: Fragment, callback: (Boolean) -> Unit, val kind: Int) {
    /**
     * registerForActivityResult throws IllegalStateException once the fragment has started, which
     * is why the helper must be made before then.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)

    /**
     * Only kind 4 selects background location. Every other value asks for fine location.
     */
    fun requestPermission() = launcher.launch(
        if (kind == 4) Manifest.permission.ACCESS_BACKGROUND_LOCATION else Manifest.permission.ACCESS_FINE_LOCATION
    )
}
