// Stands in for Firebase Realtime Database's DatabaseReference (not served): where a snapshot was read.
package reference

import database.DataPath

interface DataReference {
    val path: DataPath
}
