// Stands in for Google Maps' TileOverlayOptions (Play services' maps need a device): the provider of an overlay's tiles.
package com.google.android.gms.maps.model

class TileOverlayOptions {
    var tileProvider: UrlTileProvider? = null
        private set

    fun tileProvider(provider: UrlTileProvider) = apply { tileProvider = provider }
}
