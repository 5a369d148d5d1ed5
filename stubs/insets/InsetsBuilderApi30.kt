// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl30 (package-private): the builder for API 30 and up, which AndroidX core picks itself.
package insets

class InsetsBuilderApi30(insets: WindowInsetsState) : InsetsBuilder(insets)
