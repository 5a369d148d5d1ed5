package core

import com.lanrarel.shared_resources.weatherdata.model.Weather
import forecast.WeatherSource
import locale.LocaleUtils
import locationdata.ForecastInfo

/** A weather provider: gets the weather of a location from its service. */
abstract class WeatherProvider {
    /** Its source, which ProviderFactory gives it. */
    @JvmField
    var source: WeatherSource? = null

    /** The location's current weather from the service; throws when it can't be had. */
    open fun getWeather(location: ForecastInfo): Weather =
        throw UnsupportedOperationException("${javaClass.simpleName} has no service here")

    /** Whether the service's weather words are in the app's language: the services here answer in English. */
    open fun supportsLocale() = LocaleUtils.getLocale().language == "en"

    /** The weather in words for an icon such as "day-sunny" ("Sunny"), where the service's words won't do. */
    open fun getWeatherCondition(icon: String?): String? =
        icon?.substringAfter("day-")?.substringAfter("night-")?.replace('-', ' ')?.replaceFirstChar { it.uppercase() }
}
