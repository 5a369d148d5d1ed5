package lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calling runWithView before the fragment's view exists throws, as viewLifecycleOwner does.
 */
object LifecycleHelpers {
    /** Runs block in the scope of fragment's view: it ends when the view goes. */
    @JvmStatic
    fun runWithView(fragment: Fragment, block: suspend (CoroutineScope) -> Unit) =
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = block)
}
