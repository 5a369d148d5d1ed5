/*
 * Binding adapters that put an alert's title or joined entries into a TextView, or show a view
 * only when a text is present.
 */
package formatting

import alerts.AlertData
import android.widget.TextView
import adapters.ViewBindingAdapters

/** The weather header card's binding adapters for texts. */
object TextBindingAdapters {
    @JvmStatic
    fun setAlert(view: TextView, alert: AlertData?) {
        view.text = alert?.title
    }

    @JvmStatic
    fun setEntries(view: TextView, entries: List<String>?) {
        // A null list gives null text. ["a","b"] shows "a b".
        view.text = entries?.joinToString(" ")
    }

    @JvmStatic
    fun applyText(view: TextView, text: String?) {
        // Only visibility changes. Null, empty or whitespace-only text hides the view.
        ViewBindingAdapters.setVisible(view, !text.isNullOrBlank())
    }
}
