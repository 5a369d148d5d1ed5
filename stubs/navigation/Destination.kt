// Names Navigation's NavDestination as the code does.
package navigation

typealias Destination = androidx.navigation.NavDestination
