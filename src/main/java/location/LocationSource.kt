package location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import app.ui.settings.MultiTypeCallback
import app.util.DispatchHolder
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import coroutines.PendingContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** The device's location: from Play services' fused client while it tells location is available, else from the platform. */
class LocationSource(context: Context) {
    /**
     * Built once per LocationSource; getCurrentLocation asks it for location availability first.
     */
    val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * bestProvider asks this manager with empty criteria, so any enabled provider may be chosen;
     * the result is null when all are off.
     */
    val locationManager: LocationManager = context.getSystemService(LocationManager::class.java)

    /** The best enabled provider, or null when none is on. */
    fun bestProvider(): String? = locationManager.getBestProvider(Criteria(), true)

    /** The device's current location, once; null when there is none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCurrentLocation(): Location? = suspendCancellableCoroutine { cont ->
        (fusedClient.locationAvailability as Task<Any?>).continueWith(MultiTypeCallback(0))
            .continueWith(DispatchHolder(0, this, PendingContinuation(cont)))
    }
}
