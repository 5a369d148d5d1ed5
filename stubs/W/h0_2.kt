// Stands in for AndroidX core's WindowInsetsCompat.BuilderImpl30 (the builder for API 30 and up).
package W

class h0_2(insets: r0_2) : i0_2(insets)
