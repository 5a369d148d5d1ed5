package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The weather screen's scrolling content. */
class ObservableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs)
