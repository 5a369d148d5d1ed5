/*
 * Passes widget updates to WeatherWidget one id at a time, both from the host's update broadcasts
 * and from the app's own refresh action. onReceive handles the refresh action itself and sends its
 * single id through onUpdate. Other broadcasts go to AppWidgetProvider, which calls onUpdate for
 * updates. forWidget rebuilds a placed widget's provider by reflection.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.settings.WidgetSize
import app.weather.WeatherProvider
import com.lanrarel.simpleweather.widgets.WeatherWidget

/**
 * The app's widget provider: one subclass for each widget the app ships, registered in the
 * manifest. Updates and refresh taps go to a WeatherWidget.
 */
abstract class WidgetProviderInfo(val widgetSize: WidgetSize) : AppWidgetProvider() {
    /**
     * javaClass is the runtime subclass, so each subclass gets its own component.
     */
    fun getComponentName() = ComponentName(WeatherProvider.getContext(), javaClass)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val widget = WeatherWidget(context, this)
        appWidgetIds.forEach { widget.updateAppWidget(this, appWidgetManager, it, null) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "SimpleWeather.Droid.action.REFRESH_WIDGET") {
            // A refresh without the extra passes INVALID_APPWIDGET_ID on to onUpdate.
            val appWidgetId = intent.getIntExtra("SimpleWeather.Droid.extra.WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID)
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
        } else {
            super.onReceive(context, intent)
        }
    }

    companion object {
        /** The provider of a placed widget. */
        fun forWidget(context: Context, appWidgetId: Int): WidgetProviderInfo {
            val info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)
            // The provider class needs a no-argument constructor. An id with no widget info makes
            // info null, and this line throws.
            return Class.forName(info.provider.className).getDeclaredConstructor().newInstance() as WidgetProviderInfo
        }
    }
}
