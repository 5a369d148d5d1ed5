// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (the builder for API 20 and up).
package W

class BuilderImpl20(insets: WindowInsetsWrapper) : BuilderImpl(insets)
