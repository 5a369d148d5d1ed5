package imageutils

import app.util.helpers.SharedHelper
import com.lanrarel.common.controls.IconControl
import com.lanrarel.simpleweather.R

/** The weather screen's binding adapter for icons, which are named by a key. */
object ImageBindingAdapters {
    @JvmStatic
    fun setIcon(view: IconControl, icon: String?) {
        // A null icon clears the image (resource 0); every key shows the same forecast drawable.
        view.setImageResource(if (icon == null) 0 else R.drawable.ic_forecast_black_24dp)
        // The key doubles as the description that accessibility services read.
        view.contentDescription = icon
        SharedHelper(0).applyMonochrome(view)
    }
}
