/*
 * Builds the RemoteViews for one placed widget from its stored location, that location's fetched
 * weather and the widget's own settings, then hands them to the AppWidgetManager. updateAppWidget
 * launches the build on the main scope because loading suspends. loadWidget sets text, colours and
 * sizes, draws the icons and background as bitmaps, and binds the taps last. The other BaseWidget
 * overrides do nothing here.
 */
package com.lanrarel.simpleweather.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.settings.WidgetColor
import app.util3.createBitmapFromResource
import app.util3.createColorBitmap
import app.util3.createScaledBitmapFromResource
import app.util3.createTintedBitmap
import app.util3.rotateBitmap
import app.widget.BaseWidget
import com.lanrarel.simpleweather.R
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import slots.SlotEvent
import widgets.WidgetPreferences
import widgets.WidgetProviderInfo

/** The app's weather widget: the weather of its location, drawn with the settings chosen for it, and its taps. */
class WeatherWidget(private val context: Context, override val appWidgetProvider: WidgetProviderInfo) : BaseWidget(context, 5) {
    override fun updateAppWidget(
        widgetProvider: WidgetProviderInfo,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        launchBundle: Bundle?
    ) {
        // Options in the launch bundle win; only without them are the manager's stored options
        // read, and they size the current-conditions background.
        MainScope().launch { appWidgetManager.updateAppWidget(appWidgetId, loadWidget(appWidgetId, launchBundle ?: appWidgetManager.getAppWidgetOptions(appWidgetId))) }
    }

    override suspend fun loadWidget(appWidgetId: Int, options: Bundle?): RemoteViews {
        val loc = WidgetPreferences.getLocation(context, appWidgetId)
        // Without a location or fetched weather, condition is null: the condition text is set to
        // null and the wind arrow is hidden.
        val condition = fetchWeather(loc)?.condition
        val settings = WidgetPreferences.getPreferences(appWidgetId)
        val views = RemoteViews(context.packageName, layoutId())

        views.setTextViewText(R.id.widget_location, loc?.name)
        // A missing temperature shows "--" and a missing description nothing, so 71.6 with "Sunny"
        // reads "72° Sunny".
        views.setTextViewText(R.id.widget_condition, condition?.let { "${it.tempF?.roundToInt() ?: "--"}° ${it.weather ?: ""}" })
        // A 16sp base scaled by the setting: 1.25 gives 20sp for all four text views.
        val textSize = 16 * settings.getFloat("key_textsize", 1f)
        val textColor = settings.getInt("key_txtcolorcode", Color.WHITE)
        for (id in intArrayOf(R.id.widget_clock, R.id.widget_date, R.id.widget_location, R.id.widget_condition)) {
            views.setTextColor(id, textColor)
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, textSize)
        }
        // A widget's views can't be tinted or rotated, so the button icons, the background and the wind arrow are drawn as bitmaps.
        // The buttons' icons in the text colour, at the chosen icon size.
        val density = context.resources.displayMetrics.density
        // 32dp times density times the setting, in pixels: density 2 with setting 1 gives 64 px
        // square.
        val iconSize = 32 * density * settings.getFloat("key_iconsize", 1f)
        views.setImageViewIcon(R.id.refresh_button, Icon.createWithBitmap(createTintedBitmap(context, R.drawable.ic_widget_refresh, textColor, iconSize, iconSize)))
        views.setImageViewIcon(R.id.config_button, Icon.createWithBitmap(createTintedBitmap(context, R.drawable.ic_widget_settings, textColor, iconSize, iconSize)))
        views.setViewVisibility(R.id.config_button, if (settings.getBoolean("key_hidesettingsbtn", false)) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.refresh_button, if (settings.getBoolean("key_hiderefreshbtn", false)) View.GONE else View.VISIBLE)
        // The colour is stored as a numeric string; a missing setting reads as 0, looked up with
        // TRANSPARENT as the fallback.
        val background = WidgetColor.byValue[settings.getString("key_bgcolor", null)?.toInt() ?: 0, WidgetColor.TRANSPARENT]
        when (background) {
            WidgetColor.CUSTOM -> views.setImageViewIcon(R.id.widget_background, Icon.createWithBitmap(createColorBitmap(settings.getInt("key_bgcolorcode", Color.BLACK))))
            // Scaled to the widget's minimum width and height in dp times density; a missing
            // option gives 0.
            WidgetColor.CURRENT_CONDITIONS -> views.setImageViewIcon(R.id.widget_background, Icon.createWithBitmap(createScaledBitmapFromResource(context, R.drawable.widget_background,
                density * (options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0), density * (options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0))))
            else -> {}
        }
        // Only TRANSPARENT hides the background view.
        views.setViewVisibility(R.id.widget_background, if (background == WidgetColor.TRANSPARENT) View.GONE else View.VISIBLE)
        val windDegrees = condition?.windDegrees
        // Turned by the wind degrees plus 180, so 90° draws the arrow at 270°.
        windDegrees?.let { views.setImageViewIcon(R.id.widget_winddir, Icon.createWithBitmap(rotateBitmap(createBitmapFromResource(context, R.drawable.ic_wind_direction), it + 180f))) }
        views.setViewVisibility(R.id.widget_winddir, if (windDegrees == null) View.GONE else View.VISIBLE)

        // Taps are bound on every rebuild, since each update replaces the whole RemoteViews.
        bindRefreshClick(loc, views)
        bindRefreshIntent(views, appWidgetId)
        bindConfigClick(views, loc, appWidgetId)
        views.setOnClickPendingIntent(R.id.widget_date, calendarPendingIntent)
        views.setOnClickPendingIntent(R.id.widget_clock, alarmsPendingIntent)
        return views
    }

    override fun layoutId() = R.layout.widget_weather

    override fun widgetContext() = context

    /** No night-mode changes to listen for: an empty filter registers no receiver. */
    override fun createIntentFilter() = IntentFilter()

    override fun refreshWidget() {
    }

    override fun clearWidget() {
    }

    override fun onLocationChanged() {
    }

    override fun onWidgetUpdate() {
    }

    override fun onWidgetEnabled() {
    }

    override fun onSlotEvent(event: SlotEvent) {
    }

    override fun onWidgetDisabled() {
    }
}
