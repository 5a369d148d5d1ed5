// Stands in for Google Maps' OnMapReadyCallback (Play services' maps need a device).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
