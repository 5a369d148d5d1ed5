package viewstate

/** What a forecast panel row shows; expanded rows show their summary, range, caption and footer. */
class ViewState(
    @JvmField val headline: String? = null,
    @JvmField val summary: String? = null,
    @JvmField val detail: String? = null,
    @JvmField val caption: String? = null,
    @JvmField val footer: String? = null,
    @JvmField val startValue: String? = null,
    @JvmField val endValue: String? = null,
    @JvmField val iconResId: Int = 0,
    @JvmField val iconRotation: Int = 0,
    @JvmField val expanded: Boolean = false,
    @JvmField val hasValueRange: Boolean = false,
    @JvmField val compact: Boolean = false,
)
