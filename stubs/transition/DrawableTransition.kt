// Stands in for Glide's Transition under the name the code uses: Glide's transition hands over to onResourceReady.
package transition

import com.bumptech.glide.request.transition.Transition

interface DrawableTransition : Transition<Any?> {
    fun onResourceReady(resource: Any?, d: Transition.ViewAdapter): Boolean

    override fun transition(current: Any?, adapter: Transition.ViewAdapter) = onResourceReady(current, adapter)
}
