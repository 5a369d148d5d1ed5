// Stands in for R8's short names of Material ExtendedFloatingActionButton's private fields: O extendedPaddingStart, P extendedPaddingEnd, W_3 originalHeight.
package app.util

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

private fun ExtendedFloatingActionButton.field(name: String) =
    ExtendedFloatingActionButton::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(this)

val ExtendedFloatingActionButton.O get() = field("extendedPaddingStart")
val ExtendedFloatingActionButton.P get() = field("extendedPaddingEnd")
val ExtendedFloatingActionButton.W_3 get() = field("originalHeight")
