// Stands in for okio's Buffer under the names compiled code gives it: a0 = writeUtf8.
package W9

import okio.Buffer

class j_2 {
    val buffer = Buffer()

    fun a0(string: String): j_2 {
        buffer.writeUtf8(string)
        return this
    }
}
