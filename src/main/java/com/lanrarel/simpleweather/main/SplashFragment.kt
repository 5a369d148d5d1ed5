package com.lanrarel.simpleweather.main

import androidx.fragment.app.Fragment
import com.lanrarel.simpleweather.R

/** The splash destination shown while the app starts. */
class SplashFragment : Fragment(R.layout.fragment_splash)
