package com.bumptech.glide

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Static helpers the app's compiled code reaches under this name. */
object c_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow: the index of column name, also when it is quoted. */
    @JvmStatic
    fun s(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
