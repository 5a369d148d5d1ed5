package tasks

import android.widget.TextView

/** A binding's work that waits for its view to be laid out. */
class BindingAction(private val kind: Int, private val view: Any, private val target: Any) : Runnable {
    /**
     * Every kind other than 18 does nothing.
     */
    override fun run() {
        // 18: once laid out, the footer text scrolls (marquee) when it does not fit.
        if (kind == 18) (target as TextView).isSelected = true
    }
}
