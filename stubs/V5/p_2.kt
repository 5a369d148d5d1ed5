// Stands in for Moshi's JsonUtf8Reader constructor (not public in Moshi): a reader of the JSON
// text in source.
package V5

import W9.j_2
import com.squareup.moshi.JsonReader

fun p_2(source: j_2): JsonReader = JsonReader.of(source.buffer)
