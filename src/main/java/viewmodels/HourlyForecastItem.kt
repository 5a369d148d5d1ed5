package viewmodels

/** One hour of the forecast as the hourly list shows it; CallbackAdapter(18) makes it from an HourlyForecast. */
class HourlyForecastItem {
    /**
     * Every field is display text except windDirection, which defaults to 0.
     */
    var dateLabel: String? = null
    var timeLabel: String? = null
    var icon: String? = null
    var temperature: String? = null
    var condition: String? = null
    var windSpeed: String? = null

    /** The way the wind's arrow points, in degrees. */
    var windDirection = 0
    var popChance: String? = null
}
