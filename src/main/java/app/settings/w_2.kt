package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.dispatch2.DispatchHandler
import com.lanrarel.simpleweather.R

/**
 * The location settings: which sources the app takes locations from, under a warning (locationWarning)
 * that shows while GPS is chosen without location access.
 */
class w_2 : PreferenceFragmentCompat() {
    class Binding(val root: View) {
        val locationWarning: TextView = root.findViewById(R.id.location_warning)
    }

    /**
     * Set in onCreateView. Calling layoutBinding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: Binding

    fun layoutBinding() = binding

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_locations, rootKey)
        // The !! throws NullPointerException if pref_locations has no key_locationsources
        // preference.
        findPreference<Preference>("key_locationsources")!!.onPreferenceChangeListener = DispatchHandler(this, 7)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = Binding(inflater.inflate(R.layout.settings_locations, container, false))
        val list = binding.root.findViewById<FrameLayout>(R.id.location_settings_list)
        // The preference list is added inside location_settings_list rather than returned. This
        // keeps the warning in the root layout, outside the list.
        list.addView(super.onCreateView(inflater, list, savedInstanceState))
        return binding.root
    }

    /** Scrolls the list back to its top, below the warning. */
    fun scrollToTop() = listView.scrollToPosition(0)
}
