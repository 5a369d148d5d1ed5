// Stands in for Firebase Performance's preferences holder (not served): its preferences, once opened.
package app.perf

import android.content.SharedPreferences

class PerfPreferences {
    @JvmField
    var sharedPreferences: SharedPreferences? = null
}
