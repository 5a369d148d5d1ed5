/*
 * Offers static helpers, callable from Java, that start a block in a fragment's lifecycleScope, so
 * the work is cancelled when that lifecycle is destroyed; launch simply forwards to
 * launchWithLifecycle.
 */
package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A fragment whose work runs in its lifecycle's scope. */
abstract class ViewModelCoroutines : Fragment() {
    companion object {
        @JvmStatic
        fun launchWithLifecycle(fragment: Fragment, block: suspend (CoroutineScope) -> Unit) =
            fragment.lifecycleScope.launch(block = block)

        @JvmStatic
        fun launch(fragment: Fragment, block: suspend (CoroutineScope) -> Unit) = launchWithLifecycle(fragment, block)
    }
}
