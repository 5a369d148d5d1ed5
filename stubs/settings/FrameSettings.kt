// Stands in for grpc-okhttp's Settings (not served): HTTP/2 setting values by id and which ids are set.
package settings

class FrameSettings(@JvmField val values: IntArray, private val setMask: Int) {
    fun isSet(id: Int) = setMask and (1 shl id) != 0
}
