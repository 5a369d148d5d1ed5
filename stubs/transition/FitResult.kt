// Stands in for Material's FitModeResult (package-private): the scales and sizes of a transition's start and end views.
package transition

class FitResult(
    @JvmField val startScale: Float,
    @JvmField val endScale: Float,
    @JvmField val startWidth: Float,
    @JvmField val startHeight: Float,
    @JvmField val endWidth: Float,
    @JvmField val endHeight: Float,
)
