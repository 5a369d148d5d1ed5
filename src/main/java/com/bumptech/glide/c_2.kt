package com.bumptech.glide

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import java.io.File

/** Static helpers the app's compiled code reaches under this name. */
object c_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow: the index of column name, also when it is quoted. */
    @JvmStatic
    fun s(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /**
     * Play Core SplitCompat's dex install from dexDir into loader. SplitCompat installs only splits
     * that Play delivered, and a host without Play delivers none: nothing is installed.
     */
    @JvmStatic
    fun X(loader: ClassLoader?, dexDir: File?, optimizedDirectory: File?, files: Boolean, checker: Any, kind: String, installer: Any): Boolean = false
}
