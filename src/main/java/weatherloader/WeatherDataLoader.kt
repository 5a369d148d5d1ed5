package weatherloader

import android.util.Log
import app.weather.ProviderFactory
import app.weather.WeatherProvider
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.shared_resources.weatherdata.model.WeatherAlerts
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locationdata.ForecastInfo
import logging.Logger

/** Gets the weather of a saved location: its stored weather, or new weather from its provider. */
class WeatherDataLoader(private val location: ForecastInfo?) {
    /**
     * forceLoadSaved gives the stored weather (or null) without fetching; loadCached gives it while
     * it is current (its ttl minutes from its update time have not passed) unless forceRefresh.
     * Otherwise the weather is fetched from the provider of the location's source, stored with
     * the forecasts and alerts it holds and returned; a failed fetch gives null and stores nothing.
     * No location gives null.
     */
    suspend fun loadWeather(request: WeatherRequest): Weather? {
        val location = location ?: return null
        val dao = WeatherDatabase.getInstance(WeatherProvider.getContext()).weatherDAO()
        val saved = dao.getWeatherData(location.query)
        // && binds before ||, so forceLoadSaved returns the stored weather even when it is stale
        // or absent, and never fetches.
        if (request.forceLoadSaved || request.loadCached && !request.forceRefresh && saved?.isCurrent() == true) {
            return saved
        }
        // The fetch runs on the IO dispatcher. Any Exception is logged with the query and returns
        // null before anything is stored.
        val weather = try {
            withContext(Dispatchers.IO) { ProviderFactory.forProvider(location.source).getWeather(location) }
        } catch (e: Exception) {
            Logger.writeLine(Log.ERROR, "WeatherDataLoader: %s: %s", location.query, e)
            return null
        }
        // Weather, forecasts and alerts are stored in separate transactions in this order, so a
        // failure midway keeps the earlier ones.
        dao.insertWeatherData(weather)
        dao.insertForecasts(weather)
        // Alerts are stored under the location's query only when the weather holds some, and null
        // keeps the old row.
        weather.weatherAlerts?.let { dao.insertWeatherAlertData(WeatherAlerts().apply { query = location.query; alerts = it }) }
        return weather
    }

    /**
     * Example: weather updated at 09:00 with ttl 180 is current until 12:00. Weather with no
     * update time never counts as current.
     */
    private fun Weather.isCurrent() = updateTime?.plusMinutes(ttl.toLong())?.isAfter(ZonedDateTime.now()) == true
}
