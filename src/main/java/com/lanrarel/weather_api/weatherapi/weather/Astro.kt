package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.JsonClass

/**
 * The sun and moon times of one forecast day. No field is mapped yet, so every key in it is
 * skipped.
 */
@JsonClass(generateAdapter = true)
class Astro
