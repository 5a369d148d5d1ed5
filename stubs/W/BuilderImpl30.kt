// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl30 (the builder for API 30 and up).
package W

class BuilderImpl30(insets: WindowInsetsWrapper) : BuilderImpl(insets)
