// Stands in for protobuf's ByteString (obfuscated name): bytes that do not change.
package com.google.protobuf

class ByteString(private val bytes: ByteArray = ByteArray(0)) {
    fun isEmpty() = bytes.isEmpty()
}
