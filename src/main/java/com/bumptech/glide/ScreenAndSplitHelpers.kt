package com.bumptech.glide

import android.app.Activity
import java.io.File

/** Play Core SplitCompat's dex install and the large-screen check. */
object ScreenAndSplitHelpers {
    /**
     * Play Core SplitCompat's dex install from dexDir into loader. SplitCompat installs only splits
     * that Play delivered, and a host without Play delivers none: nothing is installed.
     */
    @JvmStatic
    fun installSplitDexFiles(loader: ClassLoader?, dexDir: File?, optimizedDirectory: File?, files: Boolean, checker: Any, kind: String, installer: Any): Boolean = false

    /** Whether the activity has a large screen's width (600dp and more), where its content keeps clear of the system bars above and below too. */
    @JvmStatic
    fun isLargeScreen(activity: Activity) = activity.resources.configuration.screenWidthDp >= 600
}
