package alerts

/** The weather alert the weather screen shows in its header card. */
class AlertData(@JvmField val title: String?)
