// Stands in for Navigation's NavBackStackEntry.create as compiled code names it: create = an entry for the destination and arguments.
package b4

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

object NavBackStackEntryFactory {
    @JvmStatic
    fun create(context: Context, destination: z0.NavDestination, arguments: Bundle?, hostState: Lifecycle.State, viewModel: Any?) = z0.NavBackStackEntry(destination, arguments)
}
