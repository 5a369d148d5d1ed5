package weatherdata.store

import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.shared_resources.weatherdata.model.AirQuality
import com.lanrarel.shared_resources.weatherdata.model.Forecast
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import com.lanrarel.shared_resources.weatherdata.model.MinutelyForecast
import com.lanrarel.shared_resources.weatherdata.model.TextForecast
import com.lanrarel.shared_resources.weatherdata.model.WeatherAlert
import com.squareup.moshi.Types
import java.time.format.DateTimeFormatter

/**
 * Reads the JSON columns of the weather tables back into models, and writes model parts to them,
 * through the app's Moshi. A null column gives null; malformed JSON throws.
 */
object Converters {
    /** The text form of weatherdata.update_time. */
    @JvmField
    val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    /**
     * One hr_forecasts row holds one hourly forecast object, so this reads a single object rather
     * than a list.
     */
    fun toHourlyForecast(value: String?): HourlyForecast? =
        JsonUtils.deserialize(value, HourlyForecast::class.java)

    fun toForecasts(value: String?): List<Forecast>? = toList(value, Forecast::class.java)

    fun toTxtForecasts(value: String?): List<TextForecast>? = toList(value, TextForecast::class.java)

    fun toMinForecasts(value: String?): List<MinutelyForecast>? =
        toList(value, MinutelyForecast::class.java)

    fun toAqiForecast(value: String?): List<AirQuality>? = toList(value, AirQuality::class.java)

    /**
     * The list Moshi reads is returned as a Collection.
     */
    fun toWeatherAlerts(value: String?): Collection<WeatherAlert>? =
        toList(value, WeatherAlert::class.java)

    /**
     * The collection is copied to a list so it is written with the List adapter that
     * toWeatherAlerts reads back. A null collection gives null, which binds SQL NULL.
     */
    fun fromWeatherAlerts(value: Collection<WeatherAlert>?): String? = value?.let { toJson(it.toList(), WeatherAlert::class.java) }

    /** A model part as the JSON of its column; null gives null. */
    fun toJson(value: Any?): String? = value?.let { JsonUtils.moshi.adapter<Any>(it.javaClass).toJson(it) }

    /** A list of model parts as the JSON of its column. */
    fun <T> toJson(value: List<T>, type: Class<T>): String =
        JsonUtils.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(value)

    /**
     * The adapter is built for a List of type, so the element type is kept despite erasure. An
     * empty JSON array gives an empty list, not null.
     */
    private fun <T> toList(value: String?, type: Class<T>): List<T>? {
        if (value == null) return null
        return JsonUtils.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(value)
    }
}
