// Stands in for Google Maps' UrlTileProvider (Play services' maps need a device): the address of each tile of an overlay.
package com.google.android.gms.maps.model

import java.net.URL

abstract class UrlTileProvider(val width: Int, val height: Int) {
    abstract fun getTileUrl(x: Int, y: Int, zoom: Int): URL?
}
