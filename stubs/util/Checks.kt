// Stands in for two library helpers under the one name the code uses: Firestore's Preconditions.checkNotNull and Navigation's findNavController.
package util

import android.view.View
import androidx.navigation.Navigation

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun findNavController(view: View) = Navigation.findNavController(view)
}
