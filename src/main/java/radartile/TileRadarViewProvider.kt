package radartile

import com.google.android.gms.maps.MapView
import com.lanrarel.simpleweather.radar.AnimatedRadarViewProvider

/** The radar animated over the map, shown through TaskDispatcher kind 8. */
class TileRadarViewProvider(mapView: MapView) : AnimatedRadarViewProvider(mapView, 8)
