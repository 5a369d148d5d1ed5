// Stands in for Firebase App Check's InternalAppCheckTokenProvider (not served).
package appcheck

interface TokenSource
