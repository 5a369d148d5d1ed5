/*
 * Wraps an inflated activity_main root. inflate gives it no parent and does not attach it, so the
 * caller must set root as content itself.
 */
package com.lanrarel.simpleweather.databinding

import android.view.LayoutInflater
import android.view.View
import com.lanrarel.simpleweather.R

/** The views of activity_main.xml. */
class ActivityMainBinding private constructor(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
