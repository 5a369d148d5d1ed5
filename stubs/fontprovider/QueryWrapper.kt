// Stands in for AndroidX core's FontProvider.ContentQueryWrapper (private there): queries a font provider.
package fontprovider

import android.database.Cursor
import android.net.Uri

interface QueryWrapper {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
    fun close()
}
