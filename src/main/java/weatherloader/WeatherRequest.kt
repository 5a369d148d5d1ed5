package weatherloader

/** What a load of WeatherDataLoader may give: see loadWeather. */
class WeatherRequest {
    var forceRefresh = false
    var loadCached = false
    var forceLoadSaved = false

    /** Callers ask for alerts and forecasts too; alerts come with the weather, no response model maps forecasts yet, so no load reads these. */
    var loadAlerts = false
    var loadForecasts = false
}
