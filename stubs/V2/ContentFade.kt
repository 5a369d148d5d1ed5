// Stands in for an unidentified transition library's merged class (kind 0) that the weather screen runs when its content shows or hides: a fade.
package V2

import androidx.transition.Fade

class ContentFade(kind: Int) : Fade() {
    @JvmField
    var W: Any? = null
}
