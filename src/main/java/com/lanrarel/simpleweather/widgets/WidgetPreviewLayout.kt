package com.lanrarel.simpleweather.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RemoteViews

/** Shows a widget on the configuration screen as it looks with the settings chosen. */
class WidgetPreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun show(views: RemoteViews) {
        // The previous preview is cleared first, since apply inflates a new view on every call and
        // only one preview may show.
        removeAllViews()
        addView(views.apply(context, this))
    }
}
