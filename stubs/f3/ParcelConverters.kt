// Stands in for WorkManager multiprocess's ParcelConverters under the name the code uses: K marshalls a parcelable to bytes.
package f3

import android.os.Parcel
import android.os.Parcelable

object ParcelConverters {
    @JvmStatic
    fun K(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcelable.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }
}
