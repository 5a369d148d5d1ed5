package com.lanrarel.simpleweather.radar

import app.dispatch4.TaskDispatcher
import com.google.android.gms.maps.MapView
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.jvm.internal.Ref

/**
 * A radar view that loops through its frames, one each half second, once they have loaded: the
 * timer moves frame on and posts the TaskDispatcher of kind, which shows it once the map is ready.
 */
abstract class AnimatedRadarViewProvider(mapView: MapView, private val kind: Int) : RadarViewProvider(mapView) {
    /** The index of the frame the animation is at. */
    val frame = Ref.IntRef()
    private var timer: Timer? = null

    override fun onUpdate() {
        // Both map-ready and frames-loaded call this; the first call that finds frames starts the
        // timer, and with no frames nothing starts.
        if (timer != null || frames.isEmpty()) return
        val count = frames.size
        // Starting at -1 makes the first tick show frame 0; with 3 frames the order runs 0, 1, 2,
        // 0.
        frame.element = -1
        timer = timer(period = 500) {
            frame.element = (frame.element + 1) % count
            // The timer runs on its own thread, so the frame is posted to the UI thread.
            mapView.post(TaskDispatcher(kind, this@AnimatedRadarViewProvider, frame))
        }
    }

    override fun stop() {
        // The timer stays set after cancelling, so a later onUpdate does not start it again.
        timer?.cancel()
    }
}
