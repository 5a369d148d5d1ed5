package locationdata

import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.shared_resources.weatherdata.model.LocationType
import com.squareup.moshi.JsonWriter

/** A saved location: a row of the locations table of locations.db, keyed by query. */
class ForecastInfo {
    /**
     * The key: equals and hashCode use only query, so two locations with the same query are one in
     * sets and maps.
     */
    var query: String = ""
    var name: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /** The location's time zone id (column tz_long); Java code reads it as the field timeZone. */
    @JvmField
    var timeZone: String? = null
    /**
     * Reads and writes timeZone itself; there is no second stored value.
     */
    var tzLong: String?
        get() = timeZone
        set(value) {
            timeZone = value
        }
    var locationType: LocationType? = null
    var source: String? = null
    var locsource: String? = null

    /** Writes this location as JSON, as the app hands it to MainActivity. */
    fun toJson(writer: JsonWriter) = JsonUtils.moshi.adapter(ForecastInfo::class.java).toJson(writer, this)

    /** One saved location per query. */
    override fun equals(other: Any?) = other is ForecastInfo && other.query == query

    override fun hashCode() = query.hashCode()
}
