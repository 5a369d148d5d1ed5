// Names Material's styleables as the code does.
package styles

object Styleables {
    val MaterialCalendarItem: IntArray get() = com.google.android.material.R.styleable.MaterialCalendarItem
}
