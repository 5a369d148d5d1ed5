// Stands in for an unidentified coroutine block (DispatchLambda case 8) launched on the main thread for a
// lifecycle owner and an f0.h_2: its work is unknown, so it does nothing.
package h6

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class e_2(val owner: LifecycleOwner, val settings: f0.h_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
