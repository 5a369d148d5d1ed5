package com.lanrarel.simpleweather.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import app.dispatch2.DispatchHandler
import app.settings.WidgetSettingsFragment
import com.lanrarel.simpleweather.R

/**
 * The widget configuration screen, opened when a widget is placed or from its settings button: it
 * hosts the widget settings for the widget id (and location) it is handed, edge to edge.
 */
class WeatherWidgetConfigActivity : AppCompatActivity() {
    /** The screen's views: c holds the settings. */
    class Binding(val root: View) {
        val c: FragmentContainerView = root.findViewById(R.id.widget_settings_container)
    }

    @JvmField
    var b: Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the root's insets listener below has to make
        // room for them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val binding = Binding(layoutInflater.inflate(R.layout.activity_widget_setup, null)).also { b = it }
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchHandler(this, 6))
        // Leaving without finishing the setup does not place the widget.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // The widget id goes back even with a cancel. It is INVALID_APPWIDGET_ID when the intent
        // carried none.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        // After recreation, the fragment manager restores the fragment itself. Adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = WidgetSettingsFragment()
            // The fragment gets all the intent's extras, the widget id included, or an empty
            // bundle when there are none.
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().replace(R.id.widget_settings_container, fragment).commit()
        }
    }
}
