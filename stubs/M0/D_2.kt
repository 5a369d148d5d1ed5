// Stands in for androidx.room.RoomSQLiteQuery under the name compiled code gives it.
package M0

typealias D_2 = androidx.room.RoomSQLiteQuery
