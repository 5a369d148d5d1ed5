// Stands in for Firebase App Check's token store (App Check is not served): its preferences, opened on first use, and the cached token.
package app.dispatch3

import android.content.Context
import android.content.SharedPreferences
import java.util.function.Supplier

class AppCheckManager(context: Context) {
    @JvmField
    val storageHelper = Storage(context)

    @JvmField
    var cachedToken: AppCheckToken? = null

    class Storage(context: Context) {
        private val opened by lazy { context.getSharedPreferences("com.google.firebase.appcheck.store", Context.MODE_PRIVATE) }

        @JvmField
        val preferences = Supplier<SharedPreferences> { opened }
    }
}
