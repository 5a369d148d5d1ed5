package app.settings

/** The sizes of the widgets the app ships, and of those it may ship. */
enum class WidgetSize {
    /**
     * Ordinals follow declaration order, so reordering these changes ordinal() and compareTo
     * results.
     */
    Widget2x2,
    Widget4x1,
    Widget4x2,
    Widget4x2Tomorrow,
}
