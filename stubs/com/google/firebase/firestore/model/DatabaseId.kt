// Stands in for Firestore's DatabaseId (not served): a project and a database in it.
package com.google.firebase.firestore.model

data class DatabaseId(val projectId: String, val databaseId: String)
