/*
 * Chooses the radar view from the key_radarprovider setting each time the view is created, and
 * stops it when the view is destroyed.
 */
package com.lanrarel.simpleweather.radar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.MapView
import com.lanrarel.simpleweather.R
import radarframe.FrameRadarViewProvider
import radarmap.MapRadarViewProvider
import radartile.TileRadarViewProvider
import radarviewer.RainViewerViewProvider
import settings.SettingsStore

/** The radar screen: the map with the radar view the setting key_radarprovider names. */
class RadarFragment : Fragment(R.layout.fragment_radar) {
    /**
     * Only this fragment sets it; it is null before onViewCreated.
     */
    var provider: RadarViewProvider? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val map = view.findViewById<MapView>(R.id.radar_map)
        // "map", "tile" and "frame" pick their providers; any other value, or a missing setting,
        // gives the RainViewer one.
        provider = when (SettingsStore.getInstance().getString(KEY_RADAR_PROVIDER)) {
            "map" -> MapRadarViewProvider(map)
            "tile" -> TileRadarViewProvider(map)
            "frame" -> FrameRadarViewProvider(map)
            else -> RainViewerViewProvider(map)
        }
    }

    override fun onDestroyView() {
        // Lets an animated provider cancel its frame timer before the map view goes; the base stop
        // does nothing.
        provider?.stop()
        super.onDestroyView()
    }

    companion object {
        const val KEY_RADAR_PROVIDER = "key_radarprovider"
    }
}
