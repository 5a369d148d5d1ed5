package results

import androidx.activity.result.ActivityResultCallback

/** Hands an activity result to a function. */
class FunctionCallback<O>(private val function: (O) -> Unit) : ActivityResultCallback<O> {
    /**
     * The result is passed on unchanged, null included.
     */
    override fun onActivityResult(result: O) = function(result)
}
