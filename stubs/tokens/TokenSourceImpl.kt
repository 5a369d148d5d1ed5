// Stands in for Firebase App Check's token provider (a Firebase backend, not served): the task of a token.
package tokens

import appcheck.TokenSource
import com.google.android.gms.tasks.Task

abstract class TokenSourceImpl : TokenSource {
    abstract fun getToken(forceRefresh: Boolean): Task<Any?>
}
