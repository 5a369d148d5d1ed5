// Stands in for Navigation's NavBackStackEntry.create as compiled code names it (e): an entry for the destination and arguments.
package b4

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

object z_2 {
    @JvmStatic
    fun e(context: Context, destination: z0.E_2, arguments: Bundle?, hostState: Lifecycle.State, viewModel: Any?) = z0.l_2(destination, arguments)
}
