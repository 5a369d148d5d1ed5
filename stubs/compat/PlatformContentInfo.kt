// Stands in for AndroidX core's ContentInfoCompat.Compat31Impl (private there): the platform ContentInfo.
package compat

import android.view.ContentInfo

class PlatformContentInfo(@JvmField val info: ContentInfo)
