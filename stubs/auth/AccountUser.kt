// Stands in for Firestore's User (Firestore is not served): a signed-in user, equal to another with the same uid.
package auth

data class AccountUser(val uid: String?)
