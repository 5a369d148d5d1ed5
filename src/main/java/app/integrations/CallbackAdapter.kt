/*
 * Implements many single-method callback interfaces in one class, with `kind` choosing the
 * behaviour inside apply, create and then(Task). apply turns messaging events or JSON models into
 * bytes, or turns hourly forecasts into display items formatted with the user's unit and clock
 * settings. create hands component factories executors or registrar-built objects. The remaining
 * callbacks store preference values, show an API key as a summary, drop bottom system-bar insets,
 * log the Maps renderer and start an "all" topic subscription.
 */
package app.integrations

import components.ComponentCreator
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import androidx.preference.Preference
import app.R
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.AppModule
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerfRegistrar
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import container.ComponentResolver
import locale.LocaleUtils
import converters.ValueConverter
import datetime.DateTimeUtils
import encoding.JsonSerialization
import events.Event
import events.EventListener
import executors.MainThreadExecutor
import functions.Transform
import androidx.core.graphics.Insets
import insets.InsetsBuilder
import insets.InsetsBuilderApi20
import insets.InsetsBuilderApi29
import insets.InsetsBuilderApi30
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import logging.Logger
import mapping.DataMapper
import messaging.MessagingClient
import messaging.MessagingEventEncoding
import messaging.TopicSubscription
import messagingevents.MessagingEvent
import models.JsonModel
import locator.ServiceLocator
import settings.AppSettings
import transport.PayloadTransformer
import trees.LogForest
import values.ValueSource
import viewmodels.HourlyForecastItem
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * A single instance serves whichever interface it is registered under, and `kind` must match the
 * branch that the caller expects.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val kind: Int): EventListener, ComponentCreator, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    PayloadTransformer, DataMapper, Transform, ValueConverter, OnMapsSdkInitializedCallback, OnApplyWindowInsetsListener,
    Preference.OnPreferenceChangeListener, Preference.SummaryProvider<Preference> {
    /**
     * Events are ignored.
     */
    override fun onEvent(event: Event) { }

    override fun apply(o: Any?): Any? {
        when (kind) {
            10 -> {
                val event = o as MessagingEvent
                val codec = MessagingEventEncoding.encoder
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, and whatever bytes were written before it are
                    // returned, possibly none.
                    codec.encode(event, byteArrayOutputStream)
                } catch (unused: IOException) {
                }
                return byteArrayOutputStream.toByteArray()
            }
            18 -> {
                // A null list yields an empty list, and each forecast maps to exactly one item.
                val forecastList = o as List<HourlyForecast>?
                return forecastList?.map { forecastData ->
                    HourlyForecastItem().also {
                        // These defaults stay as empty strings when the wind or precipitation
                        // checks below fail.
                        it.popChance = ""
                        it.windSpeed = ""

                        val context = AppModule.getInstance().getContext()
                        val settingsManager = AppModule.getInstance().getSettingsManager()
                        val isFahrenheit = "F".equals(settingsManager.getTemperatureUnit())
                        val forecastNf =
                            NumberFormat.getInstance(LocaleUtils.getLocale()).apply {
                                (this as DecimalFormat).applyPattern(
                                    "0.##"
                                )
                            }
                        val weatherDisplay = ServiceLocator.getInstance().getWeatherProvider()
                        val is24HourFormat = DateFormat.is24HourFormat(context)

                        // A 24-hour clock uses the locale's best pattern for the skeleton;
                        // otherwise the fixed pattern gives text such as "Mon 3 PM".
                        it.dateLabel = if (is24HourFormat) {
                            forecastData.date.format(DateTimeUtils.ofPattern(DateTimeUtils.getBestPattern("eeeHm")))
                        } else {
                            forecastData.date.format(DateTimeUtils.ofPattern("eee h a"))
                        }
                        it.timeLabel = if (is24HourFormat) {
                            forecastData.date.format(DateTimeUtils.ofPattern(DateTimeUtils.getBestPattern("Hm")))
                        } else {
                            forecastData.date.format(DateTimeUtils.ofPattern("h a"))
                        }
                        it.icon = forecastData.icon
                        // If either high is null, or the conversion throws NumberFormatException,
                        // the result is "•"; otherwise 71.6 in the chosen unit rounds to "72°".
                        it.temperature = try {
                            if (forecastData.highF == null || forecastData.highC == null)
                                "•"
                            else
                                String.format(
                                    LocaleUtils.getLocale(),
                                    "%d°",
                                    Math.round(if (isFahrenheit) forecastData.highF.toFloat() else forecastData.highC.toFloat())
                                )
                        } catch (ex: NumberFormatException) {
                            Logger.writeLine(Log.ERROR, ex)
                            "•"
                        }
                        // Providers that support the locale give their own condition text; others
                        // map the icon to a condition.
                        it.condition = if (weatherDisplay.supportsLocale()) {
                            forecastData.condition
                        } else {
                            weatherDisplay.getWeatherCondition(forecastData.icon)
                        }

                        // Wind is shown only when windMph, windKph and windDegrees are non-null,
                        // mph is non-negative and degrees are non-negative; the speeds themselves
                        // are read from extras.
                        if (forecastData.windMph != null && forecastData.windMph.toFloat() >= 0 && forecastData.windKph != null && forecastData.windDegrees != null && forecastData.windDegrees.toInt() >= 0) {
                            // For example, 36 KMPH gives 36 kph, 36 / 3.6 gives 10 m/s, and 10 MPH
                            // × 0.8689762 gives 8.69, which rounds to 9 knots; an unrecognised
                            // unit falls back to mph.
                            val windSpeed = when (settingsManager.getSpeedUnit()) {
                                "MPH" -> {
                                    forecastData.extras
                                        .windMph.toFloat().roundToInt() to context.getString(R.string.unit_mph)
                                }
                                "KMPH" -> {
                                    forecastData.extras
                                        .windKph.toFloat().roundToInt() to context.getString(R.string.unit_kph)
                                }
                                "MSEC" -> {
                                    (forecastData.extras
                                        .windKph.toFloat() / 3.6f).roundToInt() to context.getString(
                                        R.string.unit_msec
                                    )
                                }
                                "KNOTS" -> {
                                    (forecastData.extras
                                        .windMph.toFloat() * 0.8689762f).roundToInt() to context.getString(
                                        R.string.unit_knot
                                    )
                                }
                                else -> {
                                    forecastData.extras
                                        .windMph.toFloat().roundToInt() to context.getString(R.string.unit_mph)
                                }
                            }
                            // Adds 180 without wrapping, so 90 becomes 270 and 270 becomes 450.
                            it.windDirection = (forecastData.windDegrees ?: 0) + 180
                            it.windSpeed = String.format(
                                LocaleUtils.getLocale(),
                                "%d %s",
                                windSpeed.first,
                                windSpeed.second
                            )
                        }

                        // A pop of 40 becomes "40%", and a null or negative pop leaves the empty
                        // default.
                        if (forecastData.extras.pop != null && forecastData.extras.pop.toInt() >= 0) {
                            it.popChance = "${forecastData.extras.pop}%"
                        }
                    }
                } ?: emptyList<HourlyForecastItem>()
            }
            21 -> {
                val weather = o as JsonModel
                val str = JsonSerialization.json.encode(weather)
                // The JSON text is encoded as UTF-8 bytes.
                return str.toByteArray(Charset.forName("UTF-8"))
            }
            else -> return (o as ValueSource).resolve()
        }
    }

    override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        // The new value is stored as its string form, or as null; returning true lets the
        // preference accept the change.
        AppSettings.setString(preference.key, o?.toString())
        return true
    }

    /**
     * Kinds 1 to 3 return the matching Firebase executors, kind 4 returns the main-thread
     * executor, and 5 and 11 call their registrars; every other kind goes to DatabaseRegistrar.
     */
    override fun create(container: ComponentResolver): Any {
        return when (kind) {
            1 -> ExecutorsRegistrar.BG_EXECUTOR.get()
            2 -> ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            3 -> ExecutorsRegistrar.LITE_EXECUTOR.get()
            4 -> {
                ExecutorsRegistrar.BG_EXECUTOR
                MainThreadExecutor.INSTANCE
            }
            5 -> FirebaseInstallationsRegistrar.a(container)
            11 -> FirebasePerfRegistrar.a(container)
            else -> DatabaseRegistrar.a(container)
        }
    }

    /**
     * With no key stored, the summary shows the literal text "null".
     */
    override fun provideSummary(preference: Preference): CharSequence = AppSettings.getAPIKey("accuweather") ?: "null"

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom inset is set to 0 while left, top and right are kept, so a 24/48/24/56 input
        // comes out as 24/48/24/0.
        val systemInsets = windowInsets.getInsets(SYSTEM_BARS)
        // The builder matches the SDK level: API 30 and up, then 29, then the API 20 form for
        // everything older.
        val insetsBuilder: InsetsBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsBuilderApi30(windowInsets)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InsetsBuilderApi29(windowInsets)
        } else {
            InsetsBuilderApi20(windowInsets)
        }
        insetsBuilder.setInsets(
            SYSTEM_BARS,
            Insets.of(
                systemInsets.left, systemInsets.top, systemInsets.right, 0
            )
        )
        return insetsBuilder.build()
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // The tag is set again before each debug line; a renderer other than these two logs
        // nothing.
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {
                LogForest.instance.tag("Application")
                LogForest.instance.debug("The latest version of the renderer is used.")
            }
            MapsInitializer.Renderer.LEGACY -> {
                LogForest.instance.tag("Application")
                LogForest.instance.debug("The legacy version of the renderer is used.")
            }
        }
    }

    /**
     * The task is never read, so kind 6 always gives 403 and every other kind gives -1.
     */
    override fun then(task: Task<Any?>): Any? {
        when(kind){
            6 -> return 403
            else -> return -1
        }
    }

    /**
     * The subscription is recorded in the store's queue while holding the store's lock, and is
     * registered with a completion source before sync is started; the returned task completes only
     * when that source is set.
     */
    override fun then(o: Any?): Task<Any?> {
        val mMessagingClient = o as MessagingClient
        val transportFactory = FirebaseMessaging.transportFactory
        val str = TopicSubscription("S", "all")
        val subscriptionStore = mMessagingClient.subscriptionStore
        synchronized(subscriptionStore) {
            subscriptionStore.pendingQueue.add(str.serialized)
        }
        val taskCompletionSource = TaskCompletionSource<Any?>()
        mMessagingClient.addPendingOperation(str, taskCompletionSource)
        val task = taskCompletionSource.task
        mMessagingClient.startSyncIfNeeded()
        return task
    }

    companion object {
        // status bars, navigation bars and caption bar
        private const val SYSTEM_BARS = 7
    }
}
