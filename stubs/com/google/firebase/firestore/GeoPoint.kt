// Stands in for Firestore's GeoPoint (not served): a latitude and longitude.
package com.google.firebase.firestore

data class GeoPoint(val latitude: Double, val longitude: Double)
