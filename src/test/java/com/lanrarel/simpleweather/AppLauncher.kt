package com.lanrarel.simpleweather

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.lanrarel.simpleweather.main.MainActivity
import com.lanrarel.simpleweather.radar.RadarFragment
import com.lanrarel.simpleweather.radar.RadarViewProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import providers.ProviderBase
import settings.SettingsStore
import weatherserver.WeatherServer

/**
 * Starts the app under Robolectric, as Android would, for a person to look at: not a test.
 * README.md gives the command; -Dscreen names a destination to open, -Dextras holds
 * key=value pairs (separated by ';') for the launch intent, -Dshot the PNG to write, -Deccc a
 * file whose JSON body a stand-in ECCC server on this machine answers with, -Drainviewer likewise
 * for RainViewer's frames, -Dradar the radar view (map, tile or frame; RainViewer's when unset).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        System.getProperty("eccc")?.let { body ->
            val server = WeatherServer(File(body).readText())
            SettingsStore.getInstance().preferences.edit().putString(ProviderBase.KEY_ECCC_URL, server.baseUrl).commit()
        }
        System.getProperty("rainviewer")?.let { body ->
            val server = WeatherServer(File(body).readText())
            SettingsStore.getInstance().preferences.edit().putString(RadarViewProvider.KEY_RAINVIEWER_URL, server.baseUrl)
                .putString(RadarFragment.KEY_RADAR_PROVIDER, System.getProperty("radar")).commit()
        }
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        System.getProperty("extras").orEmpty().split(';').filter { it.contains('=') }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        System.getProperty("screen")?.takeIf { it.isNotEmpty() }?.let { name ->
            val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
            host.navController.navigate(activity.resources.getIdentifier(name, "id", activity.packageName))
        }
        // Weather loads off the main thread: let it arrive.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("shot") ?: "target/screenshot.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
