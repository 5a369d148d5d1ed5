// Stands in for an unidentified library interface under the name the code uses: a result, a loaded bitmap, an event; each ignored unless overridden.
package events

import android.graphics.Bitmap
import java.io.Serializable
import targets.ImageTarget

interface EventListener {
    fun onResult(code: Int, data: Serializable) {}

    fun onBitmapReady(target: ImageTarget, bitmap: Bitmap) {}

    fun onEvent(event: Event) {}
}
