// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl29 (the builder for API 29 and up).
package W

class g0(insets: r0_2) : i0_2(insets)
