// Stands in for Firebase Realtime Database's RequestResultCallback (not served): a persisted write's outcome.
package database

interface RequestResultCallback {
    fun onPersistFailure(errorCode: String?, errorMessage: String?)
}
