package util

import android.net.ConnectivityManager
import app.weather.WeatherProvider

/**
 * No active network counts as offline.
 */
object ConnectionUtils {
    /** Whether the device has a connected network now. */
    @JvmStatic
    fun isOnline(): Boolean =
        WeatherProvider.getContext().getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}
