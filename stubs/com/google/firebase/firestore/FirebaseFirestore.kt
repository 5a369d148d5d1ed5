// Stands in for Firestore's FirebaseFirestore (not served): the database it talks to (databaseId,
// also c); a builds the component provider from the settings h, b is the context, d the persistence
// key, e and f the credentials providers, i the lock, j the metadata provider.
package com.google.firebase.firestore

import android.content.Context
import com.google.firebase.firestore.model.DatabaseId

class FirebaseFirestore(
    val databaseId: DatabaseId, @JvmField val a: e.b_2, @JvmField val b: Context, @JvmField val d: String,
    @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val h: t4.m_2, @JvmField val j: Any?,
) {
    @JvmField
    val c = databaseId

    @JvmField
    val i = Any()
}
