// Stands in for AndroidX core's ContentInfoCompat (its constructor is private): the content it wraps.
package viewcompat

import compat.PlatformContentInfo

class ContentPayload(@JvmField val compat: PlatformContentInfo)
