// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (the builder for API 20 and up).
package W

import androidx.core.view.WindowInsetsCompat

class BuilderImpl20(insets: WindowInsetsCompat) : BuilderImpl(insets)
