// Stands in for AndroidX Window's WindowInfoTrackerImpl under the name the code uses: the real WindowInfoTracker.
package androidx.window.layout

typealias u_2 = WindowInfoTracker
