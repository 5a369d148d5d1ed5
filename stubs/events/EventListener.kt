// Stands in for an unidentified library interface under the name the code uses: a result and a loaded bitmap.
package events

import android.graphics.Bitmap
import java.io.Serializable
import targets.ImageTarget

interface EventListener {
    fun onResult(code: Int, data: Serializable)

    fun onBitmapReady(target: ImageTarget, bitmap: Bitmap)
}
