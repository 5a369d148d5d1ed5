/*
 * Maps a purchases error to user feedback by the ordinal of its error code. Some ordinals are
 * ignored and a few get specific snackbar messages. Every unlisted ordinal gets a fallback
 * message.
 */
package app.purchase

import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.PurchasesError
import com.lanrarel.extras.premium.PremiumFragment

class PurchaseErrorLambda(
    private val error: PurchasesError,
    private val fragment: PremiumFragment
) {
    operator fun invoke() {
        // Branches are keyed by the ordinal of the error code
        when (error.code.ordinal) {
            1, 2, 3, 4, 5, 8, 9, 14, 18 -> {}
            6, 7 -> {
                // Show an error
                Snackbar.make(
                    fragment.binding.rootView,
                    2132017464,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            10 -> {
                // Show an error
                Snackbar.make(
                    fragment.binding.rootView,
                    2132017798,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            11, 13, 20 -> {}
            19 -> {}
            else -> {
                // Show an error
                Snackbar.make(
                    fragment.binding.rootView,
                    2132017802,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
