package viewmodels

import alerts.AlertData
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter2.DispatchAdapter
import app.integrations.CallbackAdapter
import app.weather.WeatherProvider
import com.google.firebase.perf.metrics.Trace
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.simpleweather.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locationdata.ForecastInfo
import model.WeatherViewModelData
import viewstate.ViewState
import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest
import weatherdata.AqiDetails
import weatherdata.BeaufortDetails
import weatherdata.ForecastData

/** The weather screen's state: the location it shows, that location's stored weather and alerts. */
class ForecastViewModel : ViewModel() {
    private val item = MutableStateFlow<ForecastItemData?>(null)
    private val data = MutableStateFlow<ForecastData?>(null)
    private val alert = MutableStateFlow<AlertData?>(null)

    @JvmField
    val forecastItem: StateFlow<ForecastItemData?> = item

    @JvmField
    val forecastData: StateFlow<ForecastData?> = data

    @JvmField
    val alertData: StateFlow<AlertData?> = alert

    /** The location's alerts, which the header card lists. */
    val details = WeatherViewModelData()

    /** The current weather as a forecast panel row, with its day's temperature range (high, low). */
    val panel = MutableStateFlow<ViewState?>(null)

    /** The location's stored hourly forecasts as the hourly list's items. */
    val hourly = MutableStateFlow<List<HourlyForecastItem>>(emptyList())

    /** Shows location (a home location when home) and reads its stored weather. */
    fun selectLocation(location: ForecastInfo, home: Boolean) {
        // Alerts start false until refresh reads them.
        item.value = ForecastItemData(location, true, false, home)
        refresh()
    }

    /** Loads the shown location's weather (current stored, else new, else the saved one) and alerts. */
    fun refresh() {
        // With no location shown there is nothing to refresh.
        val shown = item.value ?: return
        // The alert flag is kept while loading, so the icon does not flicker.
        item.value = ForecastItemData(shown.info, true, shown.hasAlerts(), shown.isFavorite)
        // The refresh is timed as a performance trace that ends with it.
        val trace = DispatchAdapter(10).target as Trace
        trace.start()
        viewModelScope.launch {
            val context = WeatherProvider.getContext()
            val dao = WeatherDatabase.getInstance(context).weatherDAO()
            val loader = WeatherDataLoader(shown.info)
            // Cached weather comes first, then the saved one; null when there is neither.
            val weather = loader.loadWeather(WeatherRequest().apply { loadCached = true })
                ?: loader.loadWeather(WeatherRequest().apply { forceLoadSaved = true })
            // Alerts are looked up by query, and none gives an empty list.
            val alerts = dao.getWeatherAlertData(shown.info.query)?.alerts.orEmpty()
            data.value = forecastData(context, shown.info, weather)
            // With no condition there is no panel. The range shows only when both high and low
            // exist: 71.6 gives "72°".
            panel.value = weather?.condition?.let {
                ViewState(it.weather, null, data.value?.detail, weather.source, data.value?.caption,
                    it.highF?.let { high -> "%.0f°".format(high) }, it.lowF?.let { low -> "%.0f°".format(low) },
                    R.drawable.ic_forecast_black_24dp, it.windDegrees ?: 0, true, it.highF != null && it.lowF != null)
            }
            @Suppress("UNCHECKED_CAST")
            hourly.value = CallbackAdapter(18).apply(dao.getHourlyForecastsByQueryOrderByDate(shown.info.query)) as List<HourlyForecastItem>
            // The most severe alert by ordinal wins. A missing severity ranks below every other,
            // and ties keep the first.
            alert.value = alerts.maxByOrNull { it.severity?.ordinal ?: -1 }?.let { AlertData(it.title) }
            details.items.value = alerts.toList()
            // Loading ends with the alert flag set from what was just read.
            item.value = ForecastItemData(shown.info, false, alerts.isNotEmpty(), shown.isFavorite)
            trace.stop()
        }
    }

    private fun forecastData(context: Context, location: ForecastInfo, weather: Weather?): ForecastData {
        val condition = weather?.condition
        // Rounded to whole degrees: 68.4 gives "68".
        val temp = condition?.tempF?.let { "%.0f".format(it) }
        return ForecastData(
            location.name, condition?.icon,
            condition?.airQuality?.takeIf { it.index != null }?.let { AqiDetails(context, it) },
            condition?.windMph?.let { BeaufortDetails(context, it) },
            temp, temp?.let { listOf("°F") }, condition?.weather,
            condition?.windMph?.let { "%.0f mph".format(it) }, condition?.icon, condition?.summary, weather?.source,
            weather?.updateTime?.let { DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(it) },
            weather != null,
        )
    }
}
