// Stands in for Firebase Auth's InternalAuthProvider (Firebase Auth is not served).
package E3

interface InternalAuthProvider
