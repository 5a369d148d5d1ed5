// Stands in for okio's Buffer under the names compiled code gives it: a0 = writeUtf8.
package W9

import okio.Buffer

class Utf8Buffer {
    val buffer = Buffer()

    fun a0(string: String): Utf8Buffer {
        buffer.writeUtf8(string)
        return this
    }
}
