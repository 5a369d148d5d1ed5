package com.lanrarel.weather_api.here.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One place of a HERE weather report: HERE's own alerts and the U.S. National Weather Service
 * alerts (watches and warnings) of the area around it. All fields default to null.
 */
@JsonClass(generateAdapter = true)
data class PlacesItem(
    @Json(name = "alerts") val alerts: List<AlertsItem>? = null,
    @Json(name = "nwsAlerts") val nwsAlerts: NwsAlerts? = null
) {
    /** A HERE alert: its type code ("1".."34"), its text and the parts of the week it holds for. */
    @JsonClass(generateAdapter = true)
    data class AlertsItem(
        @Json(name = "description") val description: String? = null,
        @Json(name = "typeCode") val typeCode: String? = null,
        @Json(name = "timeSegments") val timeSegments: List<TimeSegmentsItem>? = null
    )

    /** A part of a day: weekday "mo".."su", segment morning, afternoon, evening or night. */
    @JsonClass(generateAdapter = true)
    data class TimeSegmentsItem(
        @Json(name = "weekday") val weekday: String? = null,
        @Json(name = "segment") val segment: String? = null
    )

    /**
     * These are a place's NWS alerts, split into watches and warnings. Both lists use
     * NwsAlertItem, and each is null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class NwsAlerts(
        @Json(name = "watches") val watches: List<NwsAlertItem>? = null,
        @Json(name = "warnings") val warnings: List<NwsAlertItem>? = null
    )

    /**
     * An NWS watch or warning: its areas (zones, counties or provinces), NWS type code, name,
     * severity (0-100), text and ISO-8601 validity.
     */
    @JsonClass(generateAdapter = true)
    data class NwsAlertItem(
        @Json(name = "zones") val zones: List<AreaItem>? = null,
        @Json(name = "counties") val counties: List<AreaItem>? = null,
        @Json(name = "provinces") val provinces: List<AreaItem>? = null,
        @Json(name = "typeCode") val typeCode: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "severity") val severity: Int? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "validFrom") val validFrom: String? = null,
        @Json(name = "validUntil") val validUntil: String? = null
    )

    /**
     * This is one area an NWS alert covers (a zone, county or province), given only by its
     * location. Any other key of the area is skipped.
     */
    @JsonClass(generateAdapter = true)
    data class AreaItem(
        @Json(name = "location") val location: Location? = null
    )

    /**
     * This is a point of an alert area. Doubles keep the coordinates' full precision, and either
     * one is null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "latitude") val latitude: Double? = null,
        @Json(name = "longitude") val longitude: Double? = null
    )
}
