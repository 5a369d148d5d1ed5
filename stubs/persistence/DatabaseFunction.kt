// Stands in for datatransport's SQLiteEventStore.Function: a step run on the event database.
package persistence

interface DatabaseFunction {
    fun apply(input: Any?): Any
}
