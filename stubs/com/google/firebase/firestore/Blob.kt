// Stands in for Firestore's Blob (not served): bytes of a field.
package com.google.firebase.firestore

class Blob(val bytes: ByteArray)
