package panels

/** The tag of a location panel's view: marks it as a panel that opens its location. */
class PanelTag
