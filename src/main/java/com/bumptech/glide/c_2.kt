package com.bumptech.glide

import android.app.Activity
import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Static helpers the app's compiled code reaches under this name. */
object c_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow: the index of column name, also when it is quoted. */
    @JvmStatic
    fun s(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** Whether the activity has a large screen's width (600dp and more), where its content keeps clear of the system bars above and below too. */
    @JvmStatic
    fun z(activity: Activity) = activity.resources.configuration.screenWidthDp >= 600
}
