package weatherloader

/** What a weather load may use: the cached or the saved weather, with or without alerts and forecasts. */
class WeatherRequest {
    var forceRefresh = false
    var loadCached = false
    var forceLoadSaved = false
    var loadAlerts = false
    var loadForecasts = false
}
