/*
 * Opens WeatherWidgetConfigActivity under Robolectric for a widget bound through the shadow
 * AppWidgetManager, and drives its WidgetSettingsFragment by calling preference change listeners.
 * The tests check that values land in the widget's own preferences and preview, and that the
 * colour picker reads and writes colours. They also check that background options depend on widget
 * size, and how a wide screen changes the layout and insets. Each open replaces activity, which
 * the insets helper reads.
 */
package app.settings

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.ui.binding.WidgetPreviewLargeBinding
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.widgets.WeatherWidgetConfigActivity
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider2x2
import com.lanrarel.simpleweather.widgets.WeatherWidgetProvider4x1
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.closeDatabases
import widgets.WidgetPreferences

@RunWith(RobolectricTestRunner::class)
class WidgetSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private lateinit var activity: WeatherWidgetConfigActivity

    @After
    fun close() = closeDatabases()

    /** The configuration screen of a widget just placed through provider. */
    private fun open(id: Int, provider: Class<*>): WidgetSettingsFragment {
        val component = ComponentName(app, provider)
        // Registering the provider and binding the id make AppWidgetManager report this provider
        // for the widget id the intent carries.
        widgets.addInstalledProvider(AppWidgetProviderInfo().also { it.provider = component })
        widgets.bindAppWidgetId(id, component)
        val intent = Intent(app, WeatherWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        activity = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup().get()
        // Idling runs the work posted during setup before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.widget_settings_container) as WidgetSettingsFragment
    }

    /**
     * callChangeListener returns true only if the preference accepts the value, so the assertion
     * also fails on a refused change.
     */
    private fun WidgetSettingsFragment.change(key: String, value: Any) =
        assertTrue(findPreference<Preference>(key)!!.callChangeListener(value))

    private fun await(done: () -> Boolean) {
        // Up to 2000 rounds of about 10 ms, after which it fails instead of returning quietly.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never happened")
    }

    @Test
    fun eachSettingIsSavedForTheWidgetAndShownInItsPreview() {
        val settings = open(7, WeatherWidgetProvider2x2::class.java)
        val saved = WidgetPreferences.getPreferences(7)
        // Covers every stored type: booleans, colour ints, floats, and list choices as strings.
        // saved.all must hold the same values with the same types, so an int stored as a long
        // would fail.
        val values = mapOf("key_hidesettingsbtn" to true, "key_txtcolorcode" to Color.RED, "key_txtshadow" to true,
            "key_hiderefreshbtn" to true, "key_textsize" to 1.25f, "key_iconsize" to 0.75f, "key_bgcolor" to "2",
            "key_bgstyle" to "1", "key_bgcolorcode" to Color.BLUE)
        values.forEach { (key, value) -> settings.change(key, value) }
        assertEquals(values, saved.all.filterKeys { it in values })
        // Colour summaries are ARGB hex: Color.RED is 0xFFFF0000, shown as "#FFFF0000".
        assertEquals(listOf("#FFFF0000", "#FF0000FF"), listOf("key_txtcolorcode", "key_bgcolorcode").map { settings.findPreference<Preference>(it)!!.summary })
        assertTrue(settings.hideSettingsPref.isChecked && settings.refreshButtonPref.isChecked)
        assertTrue(settings.customColorPref.isVisible && settings.customSizePref.isVisible)
        // The preview is built asynchronously, so the test waits for the hidden settings button.
        await { settings.binding.previewLayout.findViewById<View>(R.id.config_button)?.visibility == View.GONE }

        // The two colours come from the colour picker.
        saved.edit().clear().commit()
        // The preferences were cleared just before, so the contains check below proves the
        // picker's positive button wrote both colours.
        for (pref in listOf(settings.customColorPref, settings.textColorPref)) {
            pref.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(saved.contains("key_bgcolorcode") && saved.contains("key_txtcolorcode"))

        // Done places the widget.
        settings.binding.addButton.performClick()
        // The add button finishes with RESULT_OK and the widget id in the result intent.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun theColourPickerShowsTheColourSavedForItsSetting() {
        val settings = open(9, WeatherWidgetProvider4x1::class.java)
        // A colour is saved under the background colour's key before the picker opens.
        ColorPickerPreferenceManager.getInstance(app).setColor("key_bgcolorcode", Color.GREEN)
        settings.customColorPref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog().findViewById<ColorPickerView>(com.skydoves.colorpickerview.R.id.colorPickerView)
        // The wheel's colour; the brightness bar, never laid out here, darkens what the picker reports as its colour.
        assertEquals(Color.GREEN, picker.pureColor)
    }

    @Test
    fun theBackgroundPictureIsOfferedOnlyForTheConditionsOnLargerWidgets() {
        val large = open(7, WeatherWidgetProvider2x2::class.java)
        // On a 2x2 widget, style "1" with colour choice "1" offers the picture and hides the
        // custom colour.
        large.change("key_bgstyle", "1")
        large.change("key_bgcolor", "1")
        assertTrue(large.bgPref.isVisible)
        assertFalse(large.customColorPref.isVisible)
        assertEquals("1", WidgetPreferences.getPreferences(7).getString("key_bgstyle", null))

        // Any other background resets the picture's style to the first one.
        large.change("key_bgcolor", "0")
        // Choosing "0" hides the picture and resets key_bgstyle to "0".
        assertFalse(large.bgPref.isVisible)
        assertEquals("0", WidgetPreferences.getPreferences(7).getString("key_bgstyle", null))

        val small = open(8, WeatherWidgetProvider4x1::class.java)
        small.change("key_bgcolor", "1")
        // On a 4x1 widget, the same choice never shows the picture.
        assertFalse(small.bgPref.isVisible)
    }

    @Test
    @Config(qualifiers = "w600dp")
    fun wideScreensShowThePreviewBesideTheSettings() {
        val settings = open(7, WeatherWidgetProvider2x2::class.java)
        // At w600dp the fragment binds the large preview layout.
        assertTrue(settings.binding is WidgetPreviewLargeBinding)
        await { settings.binding.previewLayout.findViewById<View>(R.id.widget_location) != null }
        assertTrue(settings.binding.detailsLayout.childCount == 1)
    }

    /** Hands the screen system bars of 10, 20, 30 and 40 px: the settings' margins and the insets passed on. */
    private fun applyInsets(): List<Any> {
        open(8, WeatherWidgetProvider4x1::class.java)
        // Insets.of takes left, top, right and bottom, in that order.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build()
        // dispatchApplyWindowInsets returns what the root passes on to its children.
        val passedOn = ViewCompat.dispatchApplyWindowInsets(activity.b!!.root, insets).getInsets(WindowInsetsCompat.Type.systemBars())
        val margins = activity.b!!.c.layoutParams as ViewGroup.MarginLayoutParams
        return listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin, passedOn)
    }

    /**
     * On a narrow screen only the sides become margins (10 and 30). The top 20 and bottom 40 pass
     * on, with the sides zeroed.
     */
    @Test
    fun theSystemBarsSidesBecomeTheSettingsMargins() =
        assertEquals(listOf(10, 0, 30, 0, Insets.of(0, 20, 0, 40)), applyInsets())

    /**
     * On a wide screen all four sides become margins, yet the top and bottom still pass on.
     */
    @Test
    @Config(qualifiers = "w600dp")
    fun onWideScreensAllTheSystemBarsBecomeMargins() =
        assertEquals(listOf(10, 20, 30, 40, Insets.of(0, 20, 0, 40)), applyInsets())
}
