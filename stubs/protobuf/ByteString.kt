// Stands in for kotlin-reflect's protobuf ByteString (its constructor is package-private): a string of bytes, balanced unless a rope is too deep.
package protobuf

abstract class ByteString {
    abstract fun size(): Int

    abstract fun isBalanced(): Boolean
}
