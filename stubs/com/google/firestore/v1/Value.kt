// Stands in for Firestore's protobuf Value (not served): one field value, its kind in valueTypeCase (an R8-unboxed case: 1 null, 2 boolean, 3 integer, 4 double, 5 timestamp, 6 string, 7 bytes, 8 reference, 9 geo point, 10 array, 11 map).
package com.google.firestore.v1

class Value(
    val valueTypeCase: Int,
    val booleanValue: Boolean = false,
    val integerValue: Long = 0,
    val doubleValue: Double = 0.0,
    val timestampValue: Timestamp = Timestamp(0, 0),
    val stringValue: String = "",
    val bytesValue: ByteArray = ByteArray(0),
    val referenceValue: String = "",
    val geoPointValue: LatLng = LatLng(0.0, 0.0),
    val arrayValue: ArrayValue = ArrayValue(emptyList()),
    val mapValue: MapValue = MapValue(emptyMap()),
) {
    class Timestamp(val seconds: Long, val nanos: Int)

    class LatLng(val latitude: Double, val longitude: Double)

    class ArrayValue(val valuesList: List<Value>) {
        val valuesCount get() = valuesList.size
    }

    class MapValue(val fieldsMap: Map<String, Value>)
}
