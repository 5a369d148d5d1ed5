// Stands in for Glide's AnimatedImageDecoder resource (private there): the decoded animated drawable.
package drawable

import android.graphics.drawable.Drawable

class AnimatedDrawableResource(@JvmField val drawable: Drawable, @JvmField val kind: Int)
