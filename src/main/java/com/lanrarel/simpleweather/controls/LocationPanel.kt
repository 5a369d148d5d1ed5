package com.lanrarel.simpleweather.controls

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** A saved location's card on the locations screen: its name and stored temperature (layout location_panel). */
class LocationPanel(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs)
