// Stands in for Firebase Messaging SharedPreferencesQueue's syncState runnable: writes the queue back to preferences.
package queue

import android.content.SharedPreferences
import app.registry.AlertDialogBuilder
import java.util.ArrayDeque

class QueueTask(private val owner: AlertDialogBuilder, kind: Int) : Runnable {
    override fun run() {
        val separator = owner.secondary as String
        val items = owner.quaternary as ArrayDeque<String>
        val text = synchronized(items) { items.joinToString("") { it + separator } }
        (owner.tertiary as SharedPreferences).edit().putString(owner.primary as String, text).commit()
    }
}
