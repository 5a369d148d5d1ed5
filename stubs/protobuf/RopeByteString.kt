// Stands in for kotlin-reflect's protobuf RopeByteString (package-private): the concatenation of two byte strings, and the least lengths of balanced ropes by depth.
package protobuf

class RopeByteString(@JvmField val left: ByteString, @JvmField val right: ByteString) : ByteString() {
    @JvmField
    val totalLength = left.size() + right.size()
    private val treeDepth: Int = maxOf(depth(left), depth(right)) + 1

    override fun size() = totalLength

    override fun isBalanced() = totalLength >= minLengthByLength[treeDepth]

    companion object {
        /** Fibonacci lengths: a rope of depth n is balanced when it holds at least the n-th. */
        @JvmField
        val minLengthByLength: IntArray = generateSequence(1 to 1) { (a, b) -> b to (a + b).coerceAtMost(Int.MAX_VALUE / 2) }
            .map { it.first }.takeWhile { it < Int.MAX_VALUE / 2 }.toList().plus(Int.MAX_VALUE).toIntArray()

        private fun depth(string: ByteString): Int = if (string is RopeByteString) string.treeDepth else 0
    }
}
