// Stands in for datatransport's LogEventDropped.Reason: why events were dropped, with its stored number.
package d2

enum class Reason(val number: Int) {
    MESSAGE_TOO_OLD(1)
}
