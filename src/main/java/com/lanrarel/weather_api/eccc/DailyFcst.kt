package com.lanrarel.weather_api.eccc

import com.squareup.moshi.JsonClass

/**
 * The daily forecast section of a location. No field is mapped yet, so every key in it is skipped.
 */
@JsonClass(generateAdapter = true)
class DailyFcst
