package radarviewer

import app.dispatch4.TaskDispatcher
import com.google.android.gms.maps.MapView
import com.lanrarel.simpleweather.radar.RadarViewProvider

/** RainViewer's newest radar frame over the map (TaskDispatcher kind 13). */
class RainViewerViewProvider(mapView: MapView) : RadarViewProvider(mapView) {
    override fun onUpdate() {
        // Posting runs kind 13 on the map view's UI thread with the current response.
        mapView.post(TaskDispatcher(13, this, response))
    }
}
