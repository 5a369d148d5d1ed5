// Stands in for Okio's checkOffsetAndCount (internal to Okio): a range must lie inside the array.
package app.bytes

object ByteChecks {
    @JvmStatic
    fun checkBounds(size: Int, offset: Int, count: Int) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
