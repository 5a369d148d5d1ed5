// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl29 (package-private): the builder for API 29 and up, which AndroidX core picks itself.
package insets

class InsetsBuilderApi29(insets: WindowInsetsState) : InsetsBuilder(insets)
