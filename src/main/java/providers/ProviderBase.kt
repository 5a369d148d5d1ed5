package providers

import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.shared_resources.weatherdata.model.Condition
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.weather_api.eccc.LocationResponse
import core.WeatherProvider
import java.io.IOException
import java.time.Instant
import java.time.ZonedDateTime
import locationdata.ForecastInfo

/**
 * The weather providers that share this class, by kind: 0 AccuWeather, 1 ECCC, 2 HERE,
 * 3 Météo-France, 4 Meteomatics, 5 OpenWeather, 7 Weatherbit, 8 apple, 9 Weather Unlocked; the
 * one built without a kind is the default provider, WeatherAPI. ProviderReplies.kt reads the
 * replies of AccuWeather, HERE, Weather Unlocked and WeatherAPI.
 */
class ProviderBase @JvmOverloads constructor(val kind: Int = -1) : WeatherProvider() {
    /**
     * ECCC (kind 1) reads a location's observation from the service whose address the setting
     * key_ecccurl holds: its condition and temperatures, observed at its lastUpdated (epoch
     * seconds) in the location's time zone.
     */
    override fun getWeather(location: ForecastInfo): Weather {
        // Kinds 0, 9, -1 and 2 have their own readers and return here.
        when (kind) {
            0 -> return accuWeather(location)
            9 -> return weatherUnlocked(location)
            -1 -> return weatherApi(location)
            2 -> return hereWeather(location)
        }
        // Every kind other than 1 falls back to the base provider's weather.
        if (kind != 1) return super.getWeather(location)
        // The path holds the point, e.g. "/Location/45.42,-75.69".
        val body = fetch("eccc", "/Location/${location.latitude},${location.longitude}")
        // Only the first location in the reply is used; an empty or null reply throws IOException.
        val item = JsonUtils.moshi.adapter(LocationResponse::class.java).fromJson(body)?.locationResponse?.firstOrNull()
            ?: throw IOException("ECCC gave no location")
        return Weather().apply {
            // lastUpdated is in epoch seconds; when it is missing, the time is now, in the
            // location's zone.
            updateTime = ZonedDateTime.ofInstant(item.lastUpdated?.let(Instant::ofEpochSecond) ?: Instant.now(), location.zone)
            condition = Condition().apply {
                weather = item.observation?.condition
                // Temperatures arrive as strings; a value that is not a number leaves the field
                // null.
                tempF = item.observation?.temperature?.imperial?.toFloatOrNull()
                tempC = item.observation?.temperature?.metric?.toFloatOrNull()
            }
            // ECCC's stations report hourly.
            ttl = 60
            source = "eccc"
            query = location.query
        }
    }

    companion object {
        /**
         * The setting keys that hold the ECCC and HERE service addresses.
         */
        const val KEY_ECCC_URL = "key_ecccurl"
        const val KEY_HERE_URL = "key_hereurl"
    }
}
