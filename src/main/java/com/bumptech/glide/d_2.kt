package com.bumptech.glide

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/** Static helpers the app's compiled code reaches under this name. */
object d_2 {
    /** Room's DBUtil.query: runs sqLiteQuery on db, copying a windowed cursor when maybeCopy is set. */
    @JvmStatic
    fun G(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        query(db, sqLiteQuery, maybeCopy, null)
}
