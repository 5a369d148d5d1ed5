// Stands in for an outside library's error callback.
package errors

interface ErrorListener {
    fun onError(e: Exception)
}
