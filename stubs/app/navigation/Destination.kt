// Names Navigation's NavDestination as the code does.
package app.navigation

typealias Destination = androidx.navigation.NavDestination
