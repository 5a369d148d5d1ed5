// Stands in for an unidentified library class that a completed job hands its value back to
// (DispatchLambda case 3): b releases that value; this one holds none.
package W3

class b_2 {
    fun b(value: o1.g_2) {
    }
}
