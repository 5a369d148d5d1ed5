package com.lanrarel.shared_resources.weatherdata.model

/** Converts the stored locationType column to and from LocationType. */
object TypeConverter {
    /** An int that no LocationType has throws NoSuchElementException. */
    @JvmStatic
    fun toLocation(value: Int): LocationType = LocationType.entries.first { it.value == value }

    /**
     * A null type is stored as a null column.
     */
    @JvmStatic
    fun fromLocation(type: LocationType?): Int? = type?.value
}
