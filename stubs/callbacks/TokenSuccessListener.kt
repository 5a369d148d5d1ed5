// Stands in for Firebase Realtime Database's token success listener (not served): hands the token to the callback.
package callbacks

import app.util.TokenResultCallback
import com.google.android.gms.tasks.OnSuccessListener

class TokenSuccessListener(private val callback: TokenResultCallback, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = callback.onTokenResult(result)
}
