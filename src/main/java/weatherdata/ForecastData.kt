package weatherdata

/**
 * What the weather screen shows of a location's stored weather: its toolbar (title, weatherIcon),
 * its air quality and wind cards (aqi, beaufort) and its header card (the rest).
 */
class ForecastData(
    @JvmField val title: String?,
    @JvmField val weatherIcon: String?,
    @JvmField val aqi: AqiDetails?,
    @JvmField val beaufort: BeaufortDetails?,
    @JvmField val value: String?,
    @JvmField val entries: List<String>?,
    @JvmField val summary: String?,
    @JvmField val detail: String?,
    @JvmField val icon: String?,
    @JvmField val note: String?,
    @JvmField val extra: String?,
    @JvmField val caption: String?,
    @JvmField val showFooter: Boolean,
)
