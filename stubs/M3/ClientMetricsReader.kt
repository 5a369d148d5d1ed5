// Stands in for datatransport's client-metrics read (an R8 lambda; kind 10): counts each log source's
// dropped events by reason from the cursor's rows (log_source, reason, events_dropped_count) into
// the map, and builds the metrics with the builder.
package M3

import android.database.Cursor
import persistence.DatabaseFunction

class ClientMetricsReader(val store: Any?, val map: MutableMap<Any?, Any?>, val builder: o1.InAppUpdateManager, val kind: Int) : DatabaseFunction {
    override fun apply(input: Any?): Any {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val drops = map.getOrPut(cursor.getString(0)) { LinkedHashMap<Int, Long>() } as MutableMap<Int, Long>
            drops[cursor.getInt(1)] = cursor.getLong(2)
        }
        @Suppress("UNCHECKED_CAST")
        (builder.b as MutableList<Any?>).addAll(map.entries.map { it.key to it.value })
        return d2.ClientMetrics(builder.a, builder.b as List<Any?>, builder.c, builder.d)
    }
}
