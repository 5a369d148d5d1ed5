// Stands in for Google Maps' OnMapsSdkInitializedCallback (Play services need a device): told which renderer the map uses.
package com.google.android.gms.maps

interface OnMapsSdkInitializedCallback {
    fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer)
}
