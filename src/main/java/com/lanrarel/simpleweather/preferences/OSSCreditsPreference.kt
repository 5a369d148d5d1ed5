/*
 * Fills the preference's own TextView layout with the licence HTML, read on the IO dispatcher and
 * rendered in compact mode on the main thread. The MainScope ties the load to the preference's
 * attachment and is cancelled on detach.
 */
package com.lanrarel.simpleweather.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import app.ui.settings.LicensesLoadCoroutine
import com.lanrarel.simpleweather.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows the open-source licences (assets/credits/licenses.html). */
class OSSCreditsPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    private val scope = MainScope()

    init {
        layoutResource = R.layout.pref_osscredits
    }

    /**
     * Each bind starts a fresh load, so a rebound view reads the licences again.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val textView = holder.itemView as TextView
        scope.launch {
            // Runs the read off the main thread, then resumes on MainScope's main dispatcher,
            // where the text may be set.
            val html = withContext(Dispatchers.IO, LicensesLoadCoroutine(this@OSSCreditsPreference))
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun onDetached() {
        // Stops a pending load from writing into a view that is gone; a cancelled scope launches
        // no further coroutines.
        scope.cancel()
        super.onDetached()
    }
}
