// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (the builder for API 20 and up).
package W

class f0_2(insets: r0_2) : i0_2(insets)
