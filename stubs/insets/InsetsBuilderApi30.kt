// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl30 (package-private): the builder for API 30 and up, which AndroidX core picks itself.
package insets

import androidx.core.view.WindowInsetsCompat

class InsetsBuilderApi30(insets: WindowInsetsCompat) : InsetsBuilder(insets)
