package radarmap

import com.google.android.gms.maps.MapView
import com.lanrarel.simpleweather.radar.AnimatedRadarViewProvider

/** The radar animated over the map, shown through TaskDispatcher kind 7. */
class MapRadarViewProvider(mapView: MapView) : AnimatedRadarViewProvider(mapView, 7)
