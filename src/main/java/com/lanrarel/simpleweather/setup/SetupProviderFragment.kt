package com.lanrarel.simpleweather.setup

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.dispatch2.DispatchHandler
import com.lanrarel.simpleweather.R

/** Setup's provider step: the weather provider's API key, and a link to sign up for one. */
class SetupProviderFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_setup_provider, rootKey)
        // The !! fails at once if pref_setup_provider has no key_apisignup preference. Clicks on
        // it go to DispatchHandler(this, 8).
        findPreference<Preference>("key_apisignup")!!.onPreferenceClickListener = DispatchHandler(this, 8)
    }
}
