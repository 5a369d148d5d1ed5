// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl29 (the builder for API 29 and up).
package W

import androidx.core.view.WindowInsetsCompat

class BuilderImpl29(insets: WindowInsetsCompat) : BuilderImpl(insets)
