/*
 * Holds the shared plumbing for home-screen weather widgets: it builds the PendingIntents behind
 * the calendar, alarm, launch, refresh and config clicks, fetches weather with a cached-then-saved
 * fallback, and serves as a Glide LoaderFactory. State lives in two untyped fields, primary and
 * secondary, whose contents depend on which constructor ran. Each member casts them to the type it
 * expects, so a member throws ClassCastException unless the instance came from the matching
 * constructor. Subclasses supply the widget lifecycle hooks, the intent filter used by register,
 * and the provider info used by bindRefreshIntent.
 */
package app.widget

import com.bumptech.glide.load.model.ModelLoader
import loaders.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import slots.Slot
import slots.SlotEvent

import receivers.ActionReceiver

import com.squareup.moshi.JsonWriter

import okio.Buffer

import logging.Logger

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.AlarmClock
import android.view.MenuItem
import android.widget.RemoteViews

import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.widgets.WeatherWidgetConfigActivity

import delegate.ActivityDelegate

import java.io.File

import weatherloader.WeatherDataLoader
import weatherloader.WeatherRequest

import androidx.core.internal.view.SupportMenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS

import initializers.ClientInitializer
import initializers.ProvidersInitializer

import okhttp3.OkHttpClient

import androidx.collection.SimpleArrayMap

import widgets.WidgetPreferences
import widgets.WidgetProviderInfo
import locationdata.ForecastInfo
import icons.IconProviders
import settings.PreferenceStore

abstract class BaseWidget : LoaderFactory {
    /**
     * Holds a lazy OkHttpClient, a Context or an ActionReceiver, depending on the constructor and
     * on register/unregister.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds a lazy IconProviders, a PreferenceStore, a Slot list, a resource Class, an
     * ActivityDelegate or a menu-wrapper map, depending on the constructor and on wrapMenuItem.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Both values are built only on first read of client or iconProviders.
     */
    constructor() {
        primary = lazy(ClientInitializer(this))
        secondary = lazy(ProvidersInitializer.INSTANCE)
    }

    constructor(context: Context, mode: Int) {
        // Only mode 5 creates the PreferenceStore that getLaunchPendingIntent needs; any other
        // mode leaves secondary null.
        when (mode) {
            5 -> {
                primary = context
                secondary = PreferenceStore(context)
            }
            else -> primary = context
        }
    }

    /**
     * A count of 3 gives three new Slot entries; 0 or a negative count gives an empty list, and
     * primary stays null.
     */
    constructor(count: Int) {
        val slots = ArrayList<Slot>()
        secondary = slots
        for (index in 0 until count) {
            slots.add(Slot())
        }
    }

    /**
     * This pairing is what buildLoader reads.
     */
    constructor(context: Context, resourceClass: Class<*>) {
        primary = context
        secondary = resourceClass
    }

    /**
     * Primary starts null, so the first register creates the receiver.
     */
    constructor(delegate: ActivityDelegate) {
        secondary = delegate
    }

    /**
     * Calling unregister first keeps repeated calls from leaving two registrations; because it
     * clears primary, a new ActionReceiver is made for each registration.
     */
    fun register() {
        unregister()
        val intentFilter = createIntentFilter()
        // An empty filter from the subclass means nothing is registered and primary stays null.
        if (intentFilter.countActions() == 0) {
            return
        }
        if (primary as ActionReceiver? == null) {
            primary = ActionReceiver(this, 4)
        }
        (secondary as ActivityDelegate).context.registerReceiver(primary as ActionReceiver, intentFilter)
    }

    fun unregister() {
        val receiver = primary as ActionReceiver?
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is ignored and primary is cleared either way.
            try {
                (secondary as ActivityDelegate).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Receiver was not registered
            }
            primary = null
        }
    }

    /**
     * Uses request code 0 and no update flag.
     */
    val calendarPendingIntent: PendingIntent
        get() {
            val c = primary as Context
            // The preferred app's launcher intent; null when it has none, e.g. once it is disabled.
            val preferredCalendarIntent = WidgetPreferences.getPreferredCalendarPkg(c)
                ?.let { c.packageManager.getLaunchIntentForPackage(it.packageName) }
            val pendingIntent: PendingIntent
            pendingIntent = if (preferredCalendarIntent != null) {
                PendingIntent.getActivity(c, 0, preferredCalendarIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                // With no preferred app to launch, a selector opens whatever app handles the
                // calendar category.
                PendingIntent.getActivity(
                    c,
                    0,
                    Intent.makeMainSelectorActivity(
                        Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_CALENDAR
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            return pendingIntent
        }

    /**
     * Falls back to the system show-alarms action when no clock app is preferred or that app has
     * no launch intent.
     */
    val alarmsPendingIntent: PendingIntent
        get() {
            val c = primary as Context
            val preferredClockIntent = WidgetPreferences.getPreferredClockPkg(c)
                ?.let { c.packageManager.getLaunchIntentForPackage(it.packageName) }
            val pendingIntent: PendingIntent
            pendingIntent = if (preferredClockIntent != null) {
                PendingIntent.getActivity(c, 0, preferredClockIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(
                    c,
                    0,
                    Intent(AlarmClock.ACTION_SHOW_ALARMS),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            return pendingIntent
        }

    /**
     * Valid only on an instance from the no-argument constructor; the first read runs
     * ClientInitializer.
     */
    @Suppress("UNCHECKED_CAST")
    val client: OkHttpClient
        get() = (primary as Lazy<OkHttpClient>).value

    /**
     * Caches one wrapper per SupportMenuItem in a map created on first use, so the same item
     * always maps to the same wrapper; any other MenuItem is returned unchanged.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            if (secondary as SimpleArrayMap<Any, Any>? == null) {
                secondary = SimpleArrayMap<Any, Any>(0)
            }
            var menuItemWrapper = (secondary as SimpleArrayMap<Any, Any>).get(item) as MenuItem?
            if (menuItemWrapper == null) {
                menuItemWrapper = MenuItemWrapperICS(primary as Context, item)
                (secondary as SimpleArrayMap<Any, Any>).put(item, menuItemWrapper)
            }
            return menuItemWrapper
        }
        return item
    }

    /**
     * Needs the mode-5 constructor for the PreferenceStore. If loc equals the stored home data, no
     * extras are added. Otherwise loc goes in "data" as JSON with "home" set to false.
     */
    suspend fun getLaunchPendingIntent(loc: ForecastInfo?): PendingIntent {
        val mainIntent = Intent((primary as Context).applicationContext, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val home = (secondary as PreferenceStore).getHomeData()
        if (home != loc) {
            var locData: String? = null

            // Serialize to string
            if (loc != null) {
                // The labelled run lets a failed toJson leave just this block, which skips
                // readUtf8 and keeps locData null, so "data" is then put as null.
                run serialize@{
                    val buffer = Buffer()
                    val locWriter: JsonWriter = JsonWriter.of(buffer)
                    locWriter.isLenient = true
                    try {
                        loc.toJson(locWriter)
                    } catch (e: Exception) {
                        Logger.writeLine(6, e)
                        return@serialize
                    }
                    locData = buffer.readUtf8()
                }
            }

            mainIntent.putExtra("data", locData)
            mainIntent.putExtra("home", false)
        }

        // Hashing loc gives each location its own request code, so FLAG_UPDATE_CURRENT replaces
        // only that location's intent; a null loc uses uptime truncated to Int instead.
        val resultPendingIntent = PendingIntent.getActivity(
            primary as Context,
            loc?.hashCode() ?: SystemClock.uptimeMillis().toInt(),
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return resultPendingIntent
    }

    /**
     * Valid only on an instance from the no-argument constructor.
     */
    @Suppress("UNCHECKED_CAST")
    val iconProviders: IconProviders
        get() = (secondary as Lazy<IconProviders>).value

    /**
     * Needs the Context-and-Class constructor; it asks the registry for File and Uri loaders of
     * the same resource class and combines them in one FileUriLoader.
     */
    override fun buildLoader(registry: MultiModelLoaderFactory): ModelLoader<*, *> {
        val resourceClass = secondary as Class<*>
        val fileLoader = registry.build(File::class.java, resourceClass)
        val uriLoader = registry.build(Uri::class.java, resourceClass)
        return FileUriLoader(primary as Context, fileLoader, uriLoader, resourceClass)
    }

    suspend fun bindRefreshClick(loc: ForecastInfo?, views: RemoteViews?) {
        // With a null views, the safe call skips the argument too, so no launch intent is built.
        views?.setOnClickPendingIntent(2131362762, getLaunchPendingIntent(loc))
    }

    fun bindRefreshIntent(views: RemoteViews?, appWidgetId: Int) {
        // Refresh Button
        if (views != null) {
            // Using appWidgetId as the request code keeps each widget's refresh broadcast and its
            // id extra separate under FLAG_UPDATE_CURRENT.
            val actionIntent = Intent()
                .setComponent(appWidgetProvider.getComponentName())
                .setAction("SimpleWeather.Droid.action.REFRESH_WIDGET")
                .putExtra("SimpleWeather.Droid.extra.WIDGET_ID", appWidgetId)
            views.setOnClickPendingIntent(
                R.id.refresh_button, PendingIntent.getBroadcast(
                    primary as Context,
                    appWidgetId,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    fun bindConfigClick(
        views: RemoteViews?,
        loc: ForecastInfo?,
        appWidgetId: Int
    ) {
        // Click listener for configuring widget
        if (views != null) {
            val c = primary as Context
            val configIntent = Intent(c.applicationContext, WeatherWidgetConfigActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // GPS widgets get the literal query "GPS" and no name; other widgets get the name and
            // query from loc, both null when loc is null.
            if (WidgetPreferences.isGpsWidget(appWidgetId)) {
                configIntent.putExtra("SimpleWeather.Droid.extra.LOCATION_QUERY", "GPS")
            } else {
                configIntent.putExtra("SimpleWeather.Droid.extra.LOCATION_NAME", loc?.name)
                configIntent.putExtra("SimpleWeather.Droid.extra.LOCATION_QUERY", loc?.query)
            }
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            views.setOnClickPendingIntent(
                R.id.config_button, PendingIntent.getActivity(
                    c,
                    appWidgetId,
                    configIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    abstract fun refreshWidget()

    abstract fun clearWidget()

    abstract suspend fun loadWidget(appWidgetId: Int, options: Bundle?): Any?

    abstract fun onLocationChanged()

    /**
     * Returning a filter with no actions makes register a no-op.
     */
    abstract fun createIntentFilter(): IntentFilter

    abstract fun layoutId(): Int

    abstract fun widgetContext(): Context

    /**
     * bindRefreshIntent reads this to address its broadcast.
     */
    abstract val appWidgetProvider: WidgetProviderInfo

    abstract fun onWidgetUpdate()

    abstract fun onWidgetEnabled()

    abstract fun onSlotEvent(event: SlotEvent)

    abstract fun onWidgetDisabled()

    abstract fun updateAppWidget(
        widgetProvider: WidgetProviderInfo,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        launchBundle: Bundle?
    )

    companion object {
        // Tries a cached load first. Only if that returns null does it make a second request that
        // forces saved data with alerts and forecasts. Any exception, or null from both requests,
        // yields null.
        suspend fun fetchWeather(loc: ForecastInfo?): Weather? {
            try {
                val wm = WeatherDataLoader(loc)

                val cachedRequest = WeatherRequest()
                cachedRequest.forceRefresh = false
                cachedRequest.loadCached = true
                cachedRequest.forceLoadSaved = false
                val cachedData = wm.loadWeather(cachedRequest)
                if (cachedData != null) {
                    return cachedData
                }

                // Nothing returned: retry with the saved-data request
                val savedRequest = WeatherRequest()
                savedRequest.forceLoadSaved = true
                savedRequest.forceRefresh = false
                savedRequest.loadAlerts = true
                savedRequest.loadForecasts = true
                val savedData = wm.loadWeather(savedRequest)
                return savedData
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun progress(elapsedMillis: Int, delayMillis: Int, lengthMillis: Int): Float {
            // Example: elapsed 300, delay 100, length 400 gives 200/400 = 0.5. The result is not
            // clamped: it is negative before the delay and exceeds 1 after delay plus length. A
            // length of 0 gives Infinity or NaN.
            return (elapsedMillis - delayMillis).toFloat() / lengthMillis
        }
    }
}
