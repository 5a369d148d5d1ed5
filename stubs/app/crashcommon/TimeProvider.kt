// Stands in for Firebase Crashlytics' CurrentTimeProvider (not served); the code implements it and calls none of its members.
package app.crashcommon

interface TimeProvider
