package providers

import app.util3.getWeatherAlerts
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.shared_resources.weatherdata.model.Condition
import com.lanrarel.shared_resources.weatherdata.model.Forecast
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.weather_api.accuweather.weather.CurrentDirection
import com.lanrarel.weather_api.accuweather.weather.CurrentMaximum
import com.lanrarel.weather_api.accuweather.weather.CurrentMinimum
import com.lanrarel.weather_api.here.weather.WeatherResponse
import com.lanrarel.weather_api.weatherapi.weather.ForecastResponse
import com.lanrarel.weather_api.weatherunlocked.TimeframesItem
import com.squareup.moshi.Types
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import locationdata.ForecastInfo
import settings.SettingsStore

/*
 * The replies of ProviderBase's kinds 0 (AccuWeather), 2 (HERE), 9 (Weather Unlocked) and the default
 * one (WeatherAPI), read through their models from the service whose address the setting
 * key_<source>url holds (key_accuweatherurl, key_hereurl, key_wunlockedurl, key_weatherapiurl). The weather
 * keeps what the models hold.
 */

/** The body of path at the address the setting key_<source>url holds; no address or an error status throws. */
fun fetch(source: String, path: String): String {
    // A missing address throws an IOException, so callers handle it the same way as a failed
    // request.
    val baseUrl = SettingsStore.getInstance().getString("key_${source}url") ?: throw IOException("No $source address")
    // The path is appended as is; every caller's path starts with "/".
    val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
    return try {
        // Reading the body throws an IOException on an error status. The reader is closed either
        // way.
        connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        // Disconnecting in finally releases the connection even when the read throws.
        connection.disconnect()
    }
}

/**
 * Without tzLong the zone is UTC. An unknown zone id throws from ZoneId.of.
 */
internal val ForecastInfo.zone: ZoneId get() = tzLong?.let(ZoneId::of) ?: ZoneOffset.UTC

private fun ForecastInfo.weather(source: String, zone: ZoneId) = Weather().also {
    // The update time is taken in the zone the caller passes, which may be the reply's and not the
    // location's.
    it.updateTime = ZonedDateTime.now(zone)
    it.ttl = 60
    it.source = source
    it.query = query
}

/** HERE's report for the location: its alerts (HERE's own, else the NWS alerts near the location) come with the weather. */
internal fun hereWeather(location: ForecastInfo): Weather {
    val body = fetch("here", "/v3/report?products=alerts,nwsAlerts&location=${location.latitude},${location.longitude}")
    // Only the first place is used; a reply with no place throws.
    val place = JsonUtils.moshi.adapter(WeatherResponse::class.java).fromJson(body)?.places?.firstOrNull()
        ?: throw IOException("HERE gave no place")
    return location.weather("here", location.zone).apply {
        // The coordinates are narrowed to Float for the alert lookup.
        weatherAlerts = place.getWeatherAlerts(location.latitude.toFloat(), location.longitude.toFloat())
    }
}

/** AccuWeather's current conditions (an array of one): the wind's direction and the past day's temperature range. */
internal fun accuWeather(location: ForecastInfo): Weather {
    val moshi = JsonUtils.moshi
    // The reply is read untyped; anything but a list whose first item is an object throws.
    val item = moshi.adapter(List::class.java).fromJson(fetch("accuweather", "/currentconditions/v1/${location.query}?details=true"))
        ?.firstOrNull() as? Map<*, *> ?: throw IOException("AccuWeather gave no conditions")
    // Without a TemperatureSummary or its Past24HourRange, the high and low are left null.
    val range = (item["TemperatureSummary"] as? Map<*, *>)?.get("Past24HourRange") as? Map<*, *>
    val min = moshi.adapter(CurrentMinimum::class.java).fromJsonValue(range?.get("Minimum"))
    val max = moshi.adapter(CurrentMaximum::class.java).fromJsonValue(range?.get("Maximum"))
    val direction = moshi.adapter(CurrentDirection::class.java).fromJsonValue((item["Wind"] as? Map<*, *>)?.get("Direction"))
    return location.weather("accuweather", location.zone).apply {
        condition = Condition().apply {
            windDegrees = direction?.degrees
            highF = max?.imperial?.value
            highC = max?.metric?.value
            lowF = min?.imperial?.value
            lowC = min?.metric?.value
        }
    }
}

/** WeatherAPI's forecast: its days as the daily forecasts, in the time zone the reply names. */
internal fun weatherApi(location: ForecastInfo): Weather {
    val response = JsonUtils.moshi.adapter(ForecastResponse::class.java)
        .fromJson(fetch("weatherapi", "/forecast.json?q=${location.latitude},${location.longitude}"))
    val days = response?.forecast?.forecastday ?: throw IOException("WeatherAPI gave no forecast")
    // The zone the reply names wins over the location's. It sets both the update time and each
    // day's start.
    val zone = response.location?.tzId?.let(ZoneId::of) ?: location.zone
    return location.weather("weatherapi", zone).apply {
        // Dates are ISO (yyyy-MM-dd), and each one becomes midnight in that zone.
        forecast = days.map { day -> Forecast().also { it.date = LocalDate.parse(day.date).atStartOfDay(zone) } }
    }
}

/**
 * Weather Unlocked's day format: day, month, four-digit year.
 */
private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/**
 * Weather Unlocked's forecast ({"Days":[{"Timeframes":[...]}]}): its timeframes as the hourly
 * forecasts; the latest one begun (else the first) as the current weather, with its day's range.
 */
internal fun weatherUnlocked(location: ForecastInfo): Weather {
    val zone = location.zone
    val body = fetch("wunlocked", "/api/forecast/${location.latitude},${location.longitude}")
    val timeframes = JsonUtils.moshi.adapter<List<TimeframesItem>>(Types.newParameterizedType(List::class.java, TimeframesItem::class.java))
    // A missing or non-list Days gives no frames, and a day without Timeframes adds none.
    val frames = (JsonUtils.moshi.adapter(Map::class.java).fromJson(body)?.get("Days") as? List<*>).orEmpty()
        .flatMap { timeframes.fromJsonValue((it as? Map<*, *>)?.get("Timeframes")).orEmpty() }
        .map { it to LocalDate.parse(it.date, DAY).atTime(it.time!! / 100, it.time!! % 100).atZone(zone) }
    val now = ZonedDateTime.now(zone)
    // This is the last frame in reply order not after now. When every frame lies ahead, the first
    // is used.
    val (current, start) = frames.lastOrNull { !it.second.isAfter(now) } ?: frames.firstOrNull()
        ?: throw IOException("Weather Unlocked gave no timeframes")
    // The frames sharing the current frame's calendar date give that day's high and low.
    val day = frames.filter { it.second.toLocalDate() == start.toLocalDate() }.map { it.first }
    return location.weather("wunlocked", zone).apply {
        condition = Condition().apply {
            weather = current.wxDesc
            icon = current.wxIcon
            tempF = current.tempF
            tempC = current.tempC
            windMph = current.windSpdMph
            windDegrees = current.windDirDeg?.roundToInt()
            // Frames without a temperature are skipped; with none at all, the high and low stay
            // null.
            highF = day.mapNotNull { it.tempF }.maxOrNull()
            highC = day.mapNotNull { it.tempC }.maxOrNull()
            lowF = day.mapNotNull { it.tempF }.minOrNull()
            lowC = day.mapNotNull { it.tempC }.minOrNull()
        }
        hrForecast = frames.map { (item, date) ->
            HourlyForecast().also {
                it.date = date
                // Each hour's single temperature goes into the high fields.
                it.highF = item.tempF
                it.highC = item.tempC
                it.condition = item.wxDesc
                it.icon = item.wxIcon
                it.windMph = item.windSpdMph
                it.windKph = item.windSpdKmh
                it.windDegrees = item.windDirDeg?.roundToInt()
                it.extras.windMph = item.windSpdMph
                it.extras.windKph = item.windSpdKmh
                // The chance arrives as text: "40" gives 40, and text that is not a number gives
                // null.
                it.extras.pop = item.probPrecipPct?.toFloatOrNull()?.roundToInt()
            }
        }
    }
}
