// Stands in for Firestore's Values (not served): the type order of a value (0 null .. 11 map; 4 a server timestamp, 10 a vector).
package com.google.firebase.firestore.model

import com.google.firestore.v1.Value

object Values {
    @JvmStatic
    fun typeOrder(value: Value): Int = when (value.valueTypeCase) {
        1 -> 0
        2 -> 1
        3, 4 -> 2
        5 -> 3
        6 -> 5
        7 -> 6
        8 -> 7
        9 -> 8
        10 -> 9
        // Only these two __type__ tags are told apart; Firestore also ranks its __max__ map last.
        11 -> when (value.mapValue.fieldsMap["__type__"]?.stringValue) {
            "server_timestamp" -> 4
            "__vector__" -> 10
            else -> 11
        }
        else -> -1
    }
}
