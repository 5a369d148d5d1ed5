package weatherdata

import android.content.Context
import com.lanrarel.shared_resources.weatherdata.model.AirQuality
import com.lanrarel.simpleweather.R

/** What the air quality card shows for a US EPA air quality index: its band's level, text and colour. */
class AqiDetails(context: Context, airQuality: AirQuality) {
    @JvmField
    val index = airQuality.index ?: 0
    /**
     * The number of band tops below the index: 42 gives 0, 101 gives 2 and 350 gives 5. The range
     * 0 to 5 needs six entries in each array.
     */
    private val band = BANDS.count { index > it }

    @JvmField
    val level: String = context.resources.getStringArray(R.array.aqi_levels)[band]

    @JvmField
    val description: String = context.resources.getStringArray(R.array.aqi_descriptions)[band]

    @JvmField
    val color = COLORS[band]

    /** Where the index lies on the card's bar, in percent of 500. */
    @JvmField
    val progress = index.coerceIn(0, 500) / 5

    @JvmField
    val attribution = airQuality.attribution

    private companion object {
        /** The top index of each band but the last. */
        val BANDS = intArrayOf(50, 100, 150, 200, 300)
        val COLORS = intArrayOf(0xFF2E7D32.toInt(), 0xFFF9A825.toInt(), 0xFFEF6C00.toInt(), 0xFFC62828.toInt(), 0xFF6A1B9A.toInt(), 0xFF4E0019.toInt())
    }
}
