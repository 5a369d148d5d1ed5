// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (package-private): the builder for API 20 and up, which AndroidX core picks itself.
package insets

import androidx.core.view.WindowInsetsCompat

class InsetsBuilderApi20(insets: WindowInsetsCompat) : InsetsBuilder(insets)
