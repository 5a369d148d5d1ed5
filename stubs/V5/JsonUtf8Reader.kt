// Stands in for Moshi's JsonUtf8Reader constructor (not public in Moshi): a reader of the JSON
// text in source.
package V5

import W9.Utf8Buffer
import com.squareup.moshi.JsonReader

fun JsonUtf8Reader(source: Utf8Buffer): JsonReader = JsonReader.of(source.buffer)
