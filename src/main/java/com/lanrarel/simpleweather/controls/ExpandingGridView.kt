package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

/** The grid of items an expanding card shows. */
open class ExpandingGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs)
