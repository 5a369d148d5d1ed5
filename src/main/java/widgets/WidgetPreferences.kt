package widgets

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import app.weather.WeatherProvider
import locationdata.ForecastInfo
import settings.PreferenceStore

/** Each widget's settings, kept in shared preferences of its own, and the apps the widgets' taps open. */
object WidgetPreferences {
    /** The widget's location query, as the configuration screen is handed it; "GPS" follows the home location. */
    const val KEY_LOCATION_QUERY = "SimpleWeather.Droid.extra.LOCATION_QUERY"

    /**
     * Each widget id gets its own preferences file; id 7 uses "appwidget_7".
     */
    fun getPreferencesName(appWidgetId: Int) = "appwidget_$appWidgetId"

    fun getPreferences(appWidgetId: Int): SharedPreferences =
        WeatherProvider.getContext().getSharedPreferences(getPreferencesName(appWidgetId), Context.MODE_PRIVATE)

    /** A widget set to no saved location follows the home location. */
    fun isGpsWidget(appWidgetId: Int) = getPreferences(appWidgetId).getString(KEY_LOCATION_QUERY, "GPS") == "GPS"

    /** The location the widget shows: its saved location, or the home location for a GPS widget. */
    suspend fun getLocation(context: Context, appWidgetId: Int): ForecastInfo? {
        if (isGpsWidget(appWidgetId)) return PreferenceStore(context).getHomeData()
        // Reached only when the key holds a value other than "GPS", since a missing key reads as
        // "GPS".
        val query = getPreferences(appWidgetId).getString(KEY_LOCATION_QUERY, null)!!
        return PreferenceStore.locationsDatabase(context).locationsDAO().getLocation(query)
    }

    fun getPreferredCalendarPkg(context: Context) = getInstalledApp(context, "key_calendarapp")

    fun getPreferredClockPkg(context: Context) = getInstalledApp(context, "key_clockapp")

    /** The app whose package the setting names, while it is installed. */
    private fun getInstalledApp(context: Context, key: String): ApplicationInfo? {
        // No stored package name gives null.
        val pkg = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null) ?: return null
        return try {
            // A package that is not installed throws NameNotFoundException, which gives null here.
            context.packageManager.getApplicationInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
