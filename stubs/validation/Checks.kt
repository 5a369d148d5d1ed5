// Stands in for AndroidX core's Preconditions under the name the code uses.
package validation

import androidx.core.util.Preconditions

object Checks {
    fun requireArgument(message: String, condition: Boolean) = Preconditions.checkArgument(condition, message)
}
