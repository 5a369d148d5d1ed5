package com.lanrarel.common.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The app's icon view. */
open class IconControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /** Draws the icon as on a dark background (white), as on an alert. */
    fun setForceDarkMode(force: Boolean) {
        // Null removes the tint, so the drawable's own colours show again.
        imageTintList = if (force) ColorStateList.valueOf(Color.WHITE) else null
    }

    /** The icon provider this view draws with: none of its own, so the one the settings name. */
    fun getIconProvider(): String? = null

    /** Draws the icon in shades of one colour, as a monochrome provider's icons are. */
    fun setShowAsMonochrome(monochrome: Boolean) {
        // Saturation 0 turns each pixel into its grey level. Null gives back the original colours.
        colorFilter = if (monochrome) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) else null
    }
}
