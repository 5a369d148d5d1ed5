// Stands in for Moshi's JsonUtf8Reader constructor (not public in Moshi): a reader of the JSON
// text in source.
package V5

import com.squareup.moshi.JsonReader
import okio.Buffer

fun JsonUtf8Reader(source: Buffer): JsonReader = JsonReader.of(source)
