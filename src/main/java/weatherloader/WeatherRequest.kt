package weatherloader

/** What a load of WeatherDataLoader may give: see loadWeather. */
class WeatherRequest {
    /**
     * All flags start false, so a bare request always fetches.
     */
    var forceRefresh = false
    var loadCached = false
    var forceLoadSaved = false

    /** Callers ask for alerts and forecasts too; no load reads these (a fetch stores its forecasts and alerts beside the weather). */
    var loadAlerts = false
    var loadForecasts = false
}
