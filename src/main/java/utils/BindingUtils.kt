/*
 * Small static helpers the bindings call: a null-or-blank text check and a fade that shows or
 * hides a view.
 */
package utils

import android.view.View

/** Helpers of the weather screen's bindings. */
object BindingUtils {
    @JvmStatic
    fun isBlank(text: String?) = text.isNullOrBlank()

    /** Fades view in or out. */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        // Already in the wanted state: nothing to fade.
        if ((view.visibility == View.VISIBLE) == visible) return
        view.animate().cancel()
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f)
        } else {
            view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
        }
    }
}
