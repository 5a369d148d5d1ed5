// Stands in for Google Maps' GoogleMap (Play services' maps need a device): keeps the tile overlays laid over the map and has its view show, for each, the address of its first tile (x 0, y 0, zoom 0).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.TileOverlayOptions

class GoogleMap internal constructor(private val view: MapView) {
    private val tiles = ArrayList<String>()

    fun addTileOverlay(options: TileOverlayOptions) {
        options.tileProvider?.getTileUrl(0, 0, 0)?.let { tiles += it.toString() }
        view.show(tiles)
    }

    fun clear() {
        tiles.clear()
        view.show(tiles)
    }
}
