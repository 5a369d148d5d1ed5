package weatherdata

import android.content.Context
import com.lanrarel.simpleweather.R

/** What the wind card shows for a wind speed: its Beaufort force (0 to 12), its name and colour. */
class BeaufortDetails(context: Context, windMph: Float) {
    @JvmField
    val progress = LIMITS.count { windMph >= it }

    @JvmField
    val max = LIMITS.size

    @JvmField
    val color = COLORS[progress / 3]

    @JvmField
    val range = BeaufortRange(context.resources.getStringArray(R.array.beaufort_scale)[progress], "wi-wind-beaufort-$progress")

    private companion object {
        /** The lowest speed (mph) of forces 1 to 12. */
        val LIMITS = intArrayOf(1, 4, 8, 13, 19, 25, 32, 39, 47, 55, 64, 73)
        val COLORS = intArrayOf(0xFF2E7D32.toInt(), 0xFF1565C0.toInt(), 0xFFEF6C00.toInt(), 0xFFC62828.toInt(), 0xFF6A1B9A.toInt())
    }
}
