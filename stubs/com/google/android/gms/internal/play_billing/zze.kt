// Stands in for Play Billing's logging and bundle helper (billing is a service: not on the class path): warnings to the log, the response code and debug message of a reply bundle.
package com.google.android.gms.internal.play_billing

import android.os.Bundle
import android.util.Log

object zze {
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** The reply's response code; a reply without one is an error (6). */
    fun zzb(bundle: Bundle?, tag: String): Int {
        val code = bundle?.get("RESPONSE_CODE")
        return when (code) {
            is Int -> code
            is Long -> code.toInt()
            else -> 6.also { zzl(tag, "Unexpected type for bundle response code: $code") }
        }
    }

    fun zzh(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE") ?: ""
}
