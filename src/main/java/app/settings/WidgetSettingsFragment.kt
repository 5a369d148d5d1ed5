/*
 * Runs one widget's settings screen. onCreatePreferences points the preference manager at that
 * widget's settings file and gives each preference a WidgetSettingsListener chosen by type number;
 * onCreateView wraps the list in the preview layout with its add and cancel buttons; onViewCreated
 * fires the background listener once. The arguments must hold EXTRA_APPWIDGET_ID before any of
 * this runs.
 */
package app.settings

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.binding.WidgetPreviewBinding
import app.ui.binding.WidgetPreviewLargeBinding
import app.ui.binding.WidgetPreviewSmallBinding
import app.util.helpers.SharedHelper
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.widgets.WeatherWidget
import kotlinx.coroutines.launch
import widgets.WidgetPreferences
import widgets.WidgetProviderInfo

/**
 * The settings of one widget, over a preview of it. Each change goes into the widget's settings
 * (settingsArgs, which also hold the widget id and location it was opened with) and is saved for
 * the widget; done places the widget.
 */
class WidgetSettingsFragment : PreferenceFragmentCompat() {
    lateinit var binding: WidgetPreviewBinding
    lateinit var hideSettingsPref: CheckBoxPreference
    lateinit var refreshButtonPref: CheckBoxPreference
    lateinit var textColorPref: Preference
    lateinit var customColorPref: Preference
    lateinit var customSizePref: Preference
    lateinit var bgPref: ListPreference

    /**
     * Read from the arguments each time; a missing key yields 0, Bundle.getInt's default.
     */
    private val appWidgetId get() = settingsArgs().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
    /**
     * Lazy, so it is built on first use, once the fragment has a context and arguments.
     */
    private val provider by lazy { WidgetProviderInfo.forWidget(requireContext(), appWidgetId) }

    fun settingsArgs() = requireArguments()

    fun widgetSize() = provider.widgetSize

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The settings screen reads and writes the widget's own settings.
        preferenceManager.sharedPreferencesName = WidgetPreferences.getPreferencesName(appWidgetId)
        // Must come after the name is set, or the preferences bind to the default file.
        setPreferencesFromResource(R.xml.pref_widget, rootKey)
        // Each !! throws if pref_widget lacks that key.
        hideSettingsPref = findPreference("key_hidesettingsbtn")!!
        refreshButtonPref = findPreference("key_hiderefreshbtn")!!
        textColorPref = findPreference("key_txtcolorcode")!!
        customColorPref = findPreference("key_bgcolorcode")!!
        customSizePref = findPreference("key_customsize")!!
        bgPref = findPreference("key_bgstyle")!!
        // The type numbers select the listener's behaviour; key_bgcolorcode changes use 5, the
        // same number the text colour click uses below, while its own click uses 4.
        mapOf("key_hidesettingsbtn" to 0, "key_txtcolorcode" to 1, "key_txtshadow" to 2, "key_hiderefreshbtn" to 3,
            "key_bgcolorcode" to 5, "key_textsize" to 6, "key_iconsize" to 7, "key_bgcolor" to 8, "key_bgstyle" to 9
        ).forEach { (key, type) -> findPreference<Preference>(key)!!.onPreferenceChangeListener = WidgetSettingsListener(this, type) }
        // The two colours are picked in a dialog.
        customColorPref.onPreferenceClickListener = WidgetSettingsListener(this, 4)
        textColorPref.onPreferenceClickListener = WidgetSettingsListener(this, 5)
        // Both colour summaries come from the same helper kind.
        customColorPref.summaryProvider = SharedHelper(0)
        textColorPref.summaryProvider = SharedHelper(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.widget_preview, container, false)
        // The w600dp layout is recognised by its root tag and gets the large binding; any other
        // tag gets the small one.
        binding = if (root.tag == "layout-w600dp/widget_preview_0") WidgetPreviewLargeBinding(arrayOf(root)) else WidgetPreviewSmallBinding(arrayOf(root))
        // The preference list is placed inside detailsLayout of the preview.
        binding.detailsLayout.addView(super.onCreateView(inflater, binding.detailsLayout, savedInstanceState))
        binding.addButton.setOnClickListener {
            // Draws the widget with its settings before reporting success.
            provider.onUpdate(requireContext(), AppWidgetManager.getInstance(requireContext()), intArrayOf(appWidgetId))
            // RESULT_OK with the widget id completes the widget's configuration; the action button
            // finishes without it, so the result stays cancelled.
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            requireActivity().finish()
        }
        binding.actionButton.setOnClickListener { requireActivity().finish() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the entries the stored background allows, and saves the settings opened with.
        val bgColorPref = findPreference<ListPreference>("key_bgcolor")!!
        // Runs once the list exists; key_bgcolor must have its listener from onCreatePreferences,
        // or !! throws.
        bgColorPref.onPreferenceChangeListener!!.onPreferenceChange(bgColorPref, bgColorPref.value)
    }

    /** Saves the widget's settings and shows the widget with them. */
    fun saveSettings() {
        val settings = settingsArgs()
        preferenceManager.sharedPreferences!!.edit {
            // Only keys present in the arguments are written, and values of any type not matched
            // below are skipped.
            for (key in settings.keySet()) {
                when (val value = settings.get(key)) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    // Stored as their list entries' values.
                    is WidgetColor -> putString(key, value.value.toString())
                    is BackgroundStyle -> putString(key, value.value.toString())
                }
            }
        }
        // Needs binding from onCreateView; the preview loads in the fragment's lifecycle scope, so
        // it is cancelled if the fragment is destroyed.
        lifecycleScope.launch { binding.previewLayout.show(WeatherWidget(requireContext(), provider).loadWidget(appWidgetId, null)) }
    }
}
