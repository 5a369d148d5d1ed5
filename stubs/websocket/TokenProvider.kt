// Stands in for Firebase Realtime Database's TokenProvider (not served) under the name the code uses.
package websocket

import app.util.TokenResultCallback

interface TokenProvider {
    fun requestLocationAvailability(useContext: Boolean, callback: TokenResultCallback)
}
