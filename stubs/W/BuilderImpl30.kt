// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl30 (the builder for API 30 and up).
package W

import androidx.core.view.WindowInsetsCompat

class BuilderImpl30(insets: WindowInsetsCompat) : BuilderImpl(insets)
