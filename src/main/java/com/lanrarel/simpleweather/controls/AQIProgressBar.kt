package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The air quality card's bar: where the index lies between 0 and 500, in percent. */
class AQIProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal)
