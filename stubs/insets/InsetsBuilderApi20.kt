// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (package-private): the builder for API 20 and up, which AndroidX core picks itself.
package insets

class InsetsBuilderApi20(insets: WindowInsetsState) : InsetsBuilder(insets)
