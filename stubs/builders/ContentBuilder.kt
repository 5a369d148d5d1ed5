// Stands in for AndroidX core's ContentInfoCompat.BuilderCompat (private there).
package builders

import android.net.Uri
import android.os.Bundle
import viewcompat.ContentPayload

interface ContentBuilder {
    fun setLinkUri(uri: Uri)
    fun setFlags(i: Int)
    fun setExtras(bundle: Bundle?)
    fun build(): ContentPayload
}
