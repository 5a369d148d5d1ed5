// Stands in for Google Maps' MapView (the map renderer of Play services needs a device): a plain map area that reports its map ready and shows, as text, the tile addresses laid over it.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class MapView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val label = TextView(context).apply { setTextColor(Color.BLACK) }
    private val map = GoogleMap(this)

    init {
        setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9))
        addView(label)
        show(emptyList())
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    internal fun show(tiles: List<String>) {
        label.text = (listOf("Map") + tiles).joinToString("\n")
    }
}
