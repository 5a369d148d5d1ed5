package core

import app.weather.WeatherProvider

/** The app's settings. */
object AppSettings {
    @JvmStatic
    fun getSettingsManager() = SettingsManager(WeatherProvider.getContext())
}
