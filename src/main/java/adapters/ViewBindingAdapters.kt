package adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import com.lanrarel.common.controls.TextViewDrawableCompat
import com.lanrarel.simpleweather.R

/**
 * The weather screen's binding adapters for visibility and style. A light style (on a dark
 * background or an alert) draws texts and icons white.
 */
object ViewBindingAdapters {
    /** Dagger's Preconditions.checkNotNull, under the name the providers use: the value, which a provider may not give as null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no space in its layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Draws the weather icon before the text, when there is one. */
    @JvmStatic
    fun setWeatherIcon(view: TextView, icon: String?) {
        // A null icon clears the start drawable.
        val drawable = if (icon == null) null else ContextCompat.getDrawable(view.context, R.drawable.ic_forecast_black_24dp)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    /** Tells accessibility services what the layout holds. */
    @JvmStatic
    fun bindText(view: LinearLayout, text: String?) {
        view.contentDescription = text
    }

    /** Shows text only while its feature is on. */
    @JvmStatic
    fun bindFeatureText(view: TextView, enabled: Boolean, text: String?) {
        // Null or blank text also hides the view, so an enabled feature with nothing to show takes
        // no space.
        setVisible(view, enabled && !text.isNullOrBlank())
    }

    @JvmStatic
    fun bindDetailText(view: TextView, text: String?) {
        setVisible(view, !text.isNullOrBlank())
    }

    @JvmStatic
    fun bindFlowVisibility(view: Flow, expanded: Boolean, text: String?) {
        setVisible(view, expanded && !text.isNullOrBlank())
    }

    @JvmStatic
    fun applyImageStyle(view: ImageView, light: Boolean) {
        // A null tint list shows the image in its own colours.
        view.imageTintList = if (light) ColorStateList.valueOf(Color.WHITE) else null
    }

    @JvmStatic
    fun applyTextStyle(view: TextView, light: Boolean) {
        view.setTextColor(if (light) Color.WHITE else view.context.getColor(R.color.header_text))
    }

    @JvmStatic
    fun applyDrawableTextStyle(view: TextViewDrawableCompat, light: Boolean) {
        applyTextStyle(view, light)
        // This runs after applyTextStyle, so the drawables take the colour just set, either white
        // or header_text.
        view.compoundDrawableTintList = ColorStateList.valueOf(view.currentTextColor)
    }
}
