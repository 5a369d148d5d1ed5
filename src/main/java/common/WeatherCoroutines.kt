package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the app's fragments that run coroutines; they run while the fragment lives.
 */
abstract class WeatherCoroutines : Fragment() {
    /**
     * This runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment
     * is destroyed.
     */
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) =
        lifecycleScope.launch(block = block)

    /**
     * It is the same as launchCoroutine, but runs on the given context, such as a dispatcher.
     */
    fun launchWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        lifecycleScope.launch(context, block = block)
}
