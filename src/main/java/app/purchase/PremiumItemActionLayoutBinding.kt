/*
 * Wraps the inflated premium_item_action_layout, whose root is itself the TextView label.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lanrarel.simpleweather.R

/** The views of premium_item_action_layout.xml: one feature row. */
class PremiumItemActionLayoutBinding private constructor(val root: TextView) {
    val textLabel = root

    companion object {
        /**
         * Inflates without attaching, then adds the root to parent only when asked; a null parent
         * is left alone.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PremiumItemActionLayoutBinding(
                inflater.inflate(R.layout.premium_item_action_layout, parent, false) as TextView
            ).also { if (attachToParent) parent?.addView(it.root) }
    }
}
