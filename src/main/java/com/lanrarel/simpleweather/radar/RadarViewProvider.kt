package com.lanrarel.simpleweather.radar

import android.util.Log
import providers.fetch
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.radar.rainviewer.WeatherMapsResponse
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread
import logging.Logger

/**
 * A radar view: the map, with RainViewer's radar frames laid over it as tiles. The frames load
 * from the service whose address the setting key_rainviewerurl holds; onUpdate runs on the UI
 * thread when the map is ready and when the frames have loaded.
 */
abstract class RadarViewProvider(val mapView: MapView) : OnMapReadyCallback {
    var isMapReady = false
        private set
    private var map: GoogleMap? = null

    /** The reply the frames came from, null until it has loaded. */
    protected var response: WeatherMapsResponse? = null

    /** Each frame's tile address, with {z}, {x} and {y} for the tile; oldest first. */
    protected var frames: List<String> = emptyList()

    init {
        // The map and the frames can become ready in either order. Each calls onUpdate, so
        // subclasses must cope with either one missing.
        mapView.getMapAsync(this)
        thread {
            // The fetch runs off the UI thread. Only an IOException is caught and logged, and it
            // leaves no frames.
            val reply = try {
                load()
            } catch (e: IOException) {
                Logger.writeLine(Log.ERROR, e)
                null
            }
            // Results are set on the UI thread, so onUpdate always runs there.
            mapView.post {
                response = reply
                // Host "H" and path "/p" give "H/p/256/{z}/{x}/{y}/2/1_1.png". A failed load gives
                // an empty list.
                frames = reply?.radar?.frames.orEmpty().map { "${reply?.host}${it.path}/256/{z}/{x}/{y}/2/1_1.png" }
                onUpdate()
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        isMapReady = true
        onUpdate()
    }

    protected abstract fun onUpdate()

    /** Lays frame index over the map in place of the one shown; an index with no frame shows none. */
    fun showFrame(index: Int) {
        val map = map ?: return
        // Clearing first leaves at most one frame's overlay on the map.
        map.clear()
        val frame = frames.getOrNull(index) ?: return
        // Tiles are 256 pixels, the size the address asks for.
        map.addTileOverlay(TileOverlayOptions().tileProvider(object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int) =
                URL(frame.replace("{z}", "$zoom").replace("{x}", "$x").replace("{y}", "$y"))
        }))
    }

    /** Stops what the view runs while it is shown. */
    open fun stop() {}

    private fun load(): WeatherMapsResponse? {
        val body = fetch("rainviewer", "/public/weather-maps.json")
        return JsonUtils.moshi.adapter(WeatherMapsResponse::class.java).fromJson(body)
    }

    companion object {
        const val KEY_RAINVIEWER_URL = "key_rainviewerurl"
    }
}
