// Stands in for Google Maps' MapsInitializer (Play services need a device): the stand-in map has one renderer, the one asked for (LATEST when none is), and reports it.
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {
    enum class Renderer { LEGACY, LATEST }

    @JvmStatic
    fun initialize(context: Context, preferred: Renderer?, callback: OnMapsSdkInitializedCallback?): Int {
        // Always reports the renderer asked for; the real SDK may report LEGACY instead.
        callback?.onMapsSdkInitialized(preferred ?: Renderer.LATEST)
        return 0
    }
}
