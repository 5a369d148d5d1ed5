// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl29 (package-private): the builder for API 29 and up, which AndroidX core picks itself.
package insets

import androidx.core.view.WindowInsetsCompat

class InsetsBuilderApi29(insets: WindowInsetsCompat) : InsetsBuilder(insets)
