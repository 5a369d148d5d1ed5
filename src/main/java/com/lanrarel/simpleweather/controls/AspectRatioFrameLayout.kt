package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of the header card's alert banner. */
class AspectRatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
