// Stands in for an unidentified library's handler of a named event.
package handlers

fun interface NameHandler {
    fun handle(name: String?)
}
