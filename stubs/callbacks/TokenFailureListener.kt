// Stands in for Firebase Realtime Database's token failure listener (not served): the callback gets no token.
package callbacks

import app.util.TokenResultCallback
import com.google.android.gms.tasks.OnFailureListener

class TokenFailureListener(private val callback: TokenResultCallback, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = callback.onTokenResult(null)
}
