package com.lanrarel.simpleweather.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.MultiSelectListPreference

/** A list preference of several choices, its entries and their values given as arrays. */
open class ArrayMultiSelectListPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MultiSelectListPreference(context, attrs)
