// Stands in for Play services' FusedLocationProviderClient (a device service): answers from the platform's location manager, with the newest location it holds, or none.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(LocationManager::class.java)

    /** Location is available while it is turned on. */
    val locationAvailability: Task<LocationAvailability>
        get() = Tasks.forResult(LocationAvailability(manager.isLocationEnabled))

    /**
     * Ignores priority and token, unlike the real client.
     */
    fun getCurrentLocation(priority: Int, token: CancellationToken): Task<Location?> =
        Tasks.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
}
