// Stands in for Room's StringUtil as compiled code names it (not Guava): b = appendPlaceholders.
package com.google.common.util.concurrent

import androidx.room.util.appendPlaceholders

object t_2 {
    /** Appends count comma-separated "?" placeholders to builder. */
    @JvmStatic
    fun b(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}
