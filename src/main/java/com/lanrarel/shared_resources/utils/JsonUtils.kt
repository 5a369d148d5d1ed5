package com.lanrarel.shared_resources.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's single Moshi instance. KotlinJsonAdapterFactory uses a model's hand-written
 * XJsonAdapter when its package has one, and reads the other @JsonClass models by reflection.
 */
object JsonUtils {
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Parses json as type; a null string gives null. Malformed JSON or a value of the wrong type
     * throws, as Moshi does.
     */
    fun <T> deserialize(json: String?, type: Class<T>): T? {
        if (json == null) return null
        return moshi.adapter(type).fromJson(json)
    }
}
