package com.lanrarel.simpleweather

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.widgets.WeatherWidgetConfigActivity
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider2x2
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider4x1
import com.lanrarel.simpleweather.radar.RadarFragment
import com.lanrarel.simpleweather.radar.RadarViewProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import locationdata.ForecastInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import settings.AppSettings
import settings.PreferenceStore
import settings.SettingsStore
import weatherserver.WeatherServer

/**
 * Starts the app under Robolectric, as Android would, for a person to look at: not a test.
 * README.md gives the command; -Dscreen names a destination to open, -Dextras holds
 * key=value pairs (separated by ';') for the launch intent, -Dshot the PNG to write, -Deccc a
 * file whose JSON body a stand-in ECCC server on this machine answers with (-Daccuweather,
 * -Dweatherapi, -Dwunlocked, -Dhere likewise for those providers). -Dwidget=2x2|4x1 places
 * that widget as a home screen does and shows it; -Dconfig=<widget id>|new opens the widget's
 * configuration screen for it. For a widget, a `data` extra is saved as the home location.
 * -Drainviewer serves RainViewer's frames likewise, -Dradar the radar view (map, tile or frame; RainViewer's when unset).
 * -Dupdate=available|progress hands Play's fake update manager, with an update available or in progress, to the app's update check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Each provider whose property is set gets a local server answering with that file's body.
        // The provider's URL setting, key_<source>url, is pointed at that server before any screen
        // starts.
        listOf("eccc", "accuweather", "weatherapi", "wunlocked", "here").forEach { source ->
            System.getProperty(source)?.let { body ->
                val server = WeatherServer(File(body).readText())
                // commit rather than apply, so the URL is written before the app first reads it.
                SettingsStore.getInstance().preferences.edit().putString("key_${source}url", server.baseUrl).commit()
            }
        }
        // Pieces without '=' are dropped, and only the first '=' splits a piece. So "a=b;c;d=x=y"
        // gives a=b and d=x=y.
        val extras = System.getProperty("extras").orEmpty().split(';').filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // An empty property counts as unset, so -Dwidget= falls through to the main screen.
        val widgetSize = System.getProperty("widget")?.takeIf { it.isNotEmpty() }
        val config = System.getProperty("config")?.takeIf { it.isNotEmpty() }
        if (widgetSize != null || config != null) {
            // The home screen shows the location the widget is set to, the home location by default.
            extras["data"]?.let { JsonUtils.deserialize(it, ForecastInfo::class.java) }?.let { location ->
                val dao = PreferenceStore.locationsDatabase(context).locationsDAO()
                // The location is stored before the widget is placed, so the provider's first
                // update can find it. Position 0 makes it the home location.
                runBlocking {
                    dao.saveLocation(location)
                    dao.saveLocationPosition(LocationPosition().also { it.query = location.query; it.position = 0 })
                }
            }
        }
        if (widgetSize != null) {
            val provider = if (widgetSize == "4x1") WeatherWidgetProvider4x1::class.java else WeatherWidgetProvider2x2::class.java
            val id = placeWidget(provider)
            // Stops once the location title has text, or after 500 steps of about 20 ms each.
            settle(500) { widgets.getViewFor(id)?.findViewById<TextView>(R.id.widget_location)?.text?.isNotEmpty() == true }
            val view = widgets.getViewFor(id)
            // There is no launcher to size the widget. A 4x1 widget gets a fixed 1000x500 px box
            // and a 2x2 widget gets 500x500.
            view.measure(View.MeasureSpec.makeMeasureSpec(if (widgetSize == "4x1") 1000 else 500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            printTexts(view)
            // The home screen's wallpaper behind the widget.
            return shoot(view, Color.DKGRAY)
        }
        if (config != null) {
            // A number reuses that widget id. "new", or anything else that is not a number, places
            // a fresh 2x2 widget.
            val id = config.toIntOrNull() ?: placeWidget(WeatherWidgetProvider2x2::class.java)
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, WeatherWidgetConfigActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            val activity = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup().get()
            settle()
            printTexts(activity.window.decorView)
            return shoot(activity.window.decorView)
        }
        System.getProperty("rainviewer")?.let { body ->
            val server = WeatherServer(File(body).readText())
            // When -Dradar is unset this stores null, which SharedPreferences treats as removing
            // the key.
            SettingsStore.getInstance().preferences.edit().putString(RadarViewProvider.KEY_RAINVIEWER_URL, server.baseUrl)
                .putString(RadarFragment.KEY_RADAR_PROVIDER, System.getProperty("radar")).commit()
        }
        // -Dupdate=available (or progress: accepted and downloading): Play's own fake update manager answers the app.
        val play = System.getProperty("update")?.takeIf { it.isNotEmpty() }?.let { update ->
            FakeAppUpdateManager(context).apply {
                // Offers version code 2 as an immediate update.
                setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
                if (update == "progress") {
                    // Steps run in the order a user takes them: the flow starts on a throwaway
                    // activity, then the update is accepted, then the download starts.
                    startUpdateFlowForResult(appUpdateInfo.result, AppUpdateType.IMMEDIATE, Robolectric.buildActivity(Activity::class.java).get(), 0)
                    userAcceptsUpdate()
                    downloadStarts()
                }
                // Set before MainActivity is built, so the app's update check gets this fake and
                // not a real manager.
                o1.InAppUpdateManager.createManager = { this }
            }
        }
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() drives the activity through create, start and resume, so it is visible before
        // navigation.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        System.getProperty("screen")?.takeIf { it.isNotEmpty() }?.let { name ->
            val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
            // The destination is found by its id name, e.g. -Dscreen=settingsFragment.
            host.navController.navigate(activity.resources.getIdentifier(name, "id", activity.packageName))
        }
        settle()
        // Printed only when -Dupdate was given.
        play?.let { println("update: flow shown ${it.isImmediateFlowVisible}, key_updateavailable ${AppSettings.preferences.getBoolean("key_updateavailable", false)}") }
        ShadowLog.getLogsForTag("SimpleWeather").filter { "InAppUpdateManager" in it.msg }.forEach { println("log: ${it.msg}") }
        val root = activity.window.decorView
        printTexts(root)
        shoot(root)
    }

    /** Places a widget as a home screen does: bound to its provider's info, which the configuration screen reads, and updated by the provider. */
    private fun placeWidget(provider: Class<out AppWidgetProvider>): Int {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(provider, R.layout.widget_weather)
        // Binding replaces the placeholder view; the provider's update, which runs on the main looper, draws the widget anew.
        widgets.addBoundWidget(id, AppWidgetProviderInfo().also { it.provider = ComponentName(context, provider) })
        return id
    }

    /** Weather loads off the main thread: lets it arrive, for a number of steps or until done. */
    private fun settle(steps: Int = 100, done: () -> Boolean = { false }) {
        // Waits at most about steps × 20 ms; the default 100 steps allow about 2 s.
        for (step in 1..steps) {
            // Runs posted main-thread work. The sleep then gives background threads time to
            // deliver their results.
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun shoot(root: View, background: Int = Color.TRANSPARENT) {
        // Bitmap.createBitmap rejects a zero width or height, which a view that was never laid out
        // would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is drawn first, so translucent parts of the view show over it.
        canvas.drawColor(background)
        root.draw(canvas)
        // A relative default path resolves against the working directory.
        val file = File(System.getProperty("shot") ?: "target/screenshot.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun printTexts(view: View) {
        // Skips INVISIBLE and GONE subtrees, so only visible text is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
