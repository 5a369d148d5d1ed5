// Stands in for Play services' LocationAvailability (device Play services: not on the class path).
package com.google.android.gms.location

class LocationAvailability(val isLocationAvailable: Boolean)
