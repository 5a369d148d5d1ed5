package core

import com.lanrarel.shared_resources.weatherdata.model.Weather
import forecast.WeatherSource
import locationdata.ForecastInfo

/** A weather provider: gets the weather of a location from its service. */
abstract class WeatherProvider {
    /** Its source, which ProviderFactory gives it. */
    @JvmField
    var source: WeatherSource? = null

    /** The location's current weather from the service; throws when it can't be had. */
    open fun getWeather(location: ForecastInfo): Weather =
        throw UnsupportedOperationException("${javaClass.simpleName} has no service here")
}
