package radarframe

import com.google.android.gms.maps.MapView
import com.lanrarel.simpleweather.radar.AnimatedRadarViewProvider

/** The radar animated over the map, shown through TaskDispatcher kind 14. */
class FrameRadarViewProvider(mapView: MapView) : AnimatedRadarViewProvider(mapView, 14)
