// Names AndroidX core's LocationManagerCompat as the code does.
package locationcompat

typealias LocationRequests = androidx.core.location.LocationManagerCompat
