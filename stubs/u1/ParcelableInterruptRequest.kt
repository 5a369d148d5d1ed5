// Stands in for WorkManager multiprocess's ParcelableInterruptRequest: a worker's id and stop reason.
package u1

import android.os.Parcel
import android.os.Parcelable

/**
 * No CREATOR, unlike WorkManager's.
 */
class ParcelableInterruptRequest(val id: String, val stopReason: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(stopReason)
    }
}
