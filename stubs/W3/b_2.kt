// Stands in for an unidentified library class that a completed job hands its value back to
// (DispatchLambda case 3): b releases that value from those it holds.
package W3

class b_2 {
    val held = mutableSetOf<o1.g_2>()

    fun b(value: o1.g_2) {
        held.remove(value)
    }
}
