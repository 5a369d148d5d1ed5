// Stands in for Room's RoomSQLiteQuery.acquire under the name the code uses, its arguments in the code's order.
package sqlpool

import androidx.room.RoomSQLiteQuery

object QueryPool {
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
