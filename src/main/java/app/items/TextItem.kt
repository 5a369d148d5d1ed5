package app.items

/** A text row that can expand: its text and the rows under it. */
class TextItem(@JvmField val text: String?, @JvmField val children: List<TextItem> = emptyList())
