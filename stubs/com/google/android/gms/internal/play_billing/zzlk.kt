// Stands in for a Play Billing proto message (billing stays off the classpath): zzh gives its serialized bytes, none for this empty message.
package com.google.android.gms.internal.play_billing

open class zzlk {
    fun zzh() = ByteArray(0)
}
