// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl29 (the builder for API 29 and up).
package W

class BuilderImpl29(insets: WindowInsetsWrapper) : BuilderImpl(insets)
