package com.lanrarel.simpleweather.controls

/** The locations list's panel state under the name the panel code uses. */
typealias ViewState = locations.ViewState
