/*
 * Opens PremiumFragment through MainActivity's navigation with a test Purchases instance, and
 * checks what the screen shows and unlocks. The premium offering has a monthly and a quarterly
 * package, and the pro offering a single lifetime package with no period. open installs billing as
 * the shared instance before the activity is built. settle alternates real sleeps with advancing
 * the looper so that background diffs and billing answers land. texts gathers every visible
 * string. The tests cover loading, switching tiers, restoring, purchase results and error
 * messages.
 */
package com.lanrarel.extras.premium

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.purchase.PremiumManager
import app.purchase.PurchaseResultHandler
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {
    private val premium = Offering("offerings_v5_10_premium", listOf(
        Package("monthly", StoreProduct("Premium (SimpleWeather)", Price("$1.99"), Period.create("P1M"))),
        Package("quarterly", StoreProduct("Premium (SimpleWeather)", Price("$4.99"), Period.create("P3M"))),
    ))
    private val pro = Offering("offerings_v5_10_pro", listOf(
        Package("lifetime", StoreProduct("Pro (SimpleWeather)", Price("$24.99"), null)),
    ))
    /**
     * Offerings are keyed by identifier, and associateBy keeps the last offering if two share one.
     */
    private val offerings = Offerings(null, listOf(premium, pro).associateBy { it.identifier })
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @After
    fun close() = controller.close()

    /** Opens the premium screen in MainActivity with [purchases] as billing, before billing answers. */
    private fun open(purchases: Purchases): PremiumFragment {
        // This must be set before the activity is built, so that the screen uses this instance
        // rather than another.
        Purchases.sharedInstance = purchases
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.premiumFragment)
        // Runs the navigation transaction now, so the premium fragment exists and is the primary
        // navigation fragment.
        host.childFragmentManager.executePendingTransactions()
        return host.childFragmentManager.primaryNavigationFragment as PremiumFragment
    }

    /** Lets billing answer and the lists (their diffs run in the background) and snackbars settle. */
    private fun settle() = repeat(15) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * A hidden view drops its whole subtree, so only text the user could see is returned.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheFeaturesAndThePackagesOnSale() {
        val fragment = open(Purchases(offerings))
        // Before billing answers, only the progress view is up and neither card is visible.
        assertTrue(fragment.binding.progress.isShown)
        assertFalse(fragment.binding.card1.isShown || fragment.binding.card2.isShown)

        settle()
        assertFalse(fragment.binding.progress.isShown)
        val shown = texts()
        assertTrue(shown.containsAll(listOf("Hourly forecast provider", "Daily forecast provider",
            "Minute forecast provider", "Alerts provider", "Weather provider")))
        // Prices carry a suffix from their period: P1M gives /month and P3M gives /3 months.
        assertTrue(shown.containsAll(listOf("Premium", "$1.99/month", "$4.99/3 months")))
    }

    @Test
    fun theOtherSubscriptionTypeLoadsTheProOfferings() {
        val fragment = open(Purchases(offerings))
        settle()
        // Checking the pro button switches the list to the pro offering's packages.
        fragment.binding.toggleGroup.check(R.id.button_pro)
        settle()

        val shown = texts()
        assertTrue(shown.containsAll(listOf("Pro", "$24.99")))
        assertFalse("$1.99/month" in shown)
        // The features the tiers have in common.
        assertFalse("Minute forecast provider" in shown)
        assertTrue("Alerts provider" in shown)
    }

    @Test
    fun restoringWithNothingToRestoreUnlocksNothing() {
        val fragment = open(Purchases(offerings))
        settle()
        fragment.binding.buttonRestore.performClick()
        settle()

        assertFalse(PremiumManager.getInstance().isPremiumUnlocked())
        assertFalse(PremiumManager.getInstance().isProUnlocked())
        // With nothing restored, the package list stays up and the owner's actions stay hidden.
        assertTrue(fragment.binding.containerViewTabbed.isShown)
        assertFalse(fragment.binding.containerViewTabbedActions.isShown)
    }

    @Test
    fun anEntitlementBillingReportsTakesTheUnlockedPath() {
        // This billing reports a premium entitlement, so restoring unlocks it.
        val fragment = open(Purchases(offerings, setOf("premium")))
        settle()
        fragment.binding.buttonRestore.performClick()
        settle()

        assertTrue(PremiumManager.getInstance().isPremiumUnlocked())
        // The state listener shows the owner's actions instead of the packages.
        assertFalse(fragment.binding.containerViewTabbed.isShown)
        assertFalse(fragment.binding.toggleSubType.isShown)
        assertTrue(fragment.binding.buttonManage.isShown)

        val store = ComponentName("store", "Subscriptions")
        // An activity that accepts browsable https VIEW intents is registered, so the manage
        // button's intent has a target. nextStartedActivity then returns the recorded intent.
        shadowOf(activity.packageManager).addActivityIfNotPresent(store)
        shadowOf(activity.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        fragment.binding.buttonManage.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aPurchaseResultUnlocksOnlyWhatItReports() {
        val fragment = open(Purchases(offerings))
        settle()
        // A result with no error and no entitlements unlocks neither tier.
        PurchaseResultHandler(fragment, 1)(null, CustomerInfo(emptySet()))
        assertFalse(PremiumManager.getInstance().isPremiumUnlocked() || PremiumManager.getInstance().isProUnlocked())

        // The pro entitlement unlocks pro alone.
        PurchaseResultHandler(fragment, 1)(null, CustomerInfo(setOf("pro")))
        settle()
        assertTrue(PremiumManager.getInstance().isProUnlocked())
        assertFalse(PremiumManager.getInstance().isPremiumUnlocked())
        // With pro only the feature it adds is listed.
        assertFalse("Hourly forecast provider" in texts())
    }

    @Test
    fun errorsShowTheirMessages() {
        // Billing with no offerings answers with a configuration error.
        val fragment = open(Purchases())
        settle()
        assertTrue("The purchase could not be made" in texts())
        // Five seconds of looper time let the first error's message go away before the next error
        // is raised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        fun shows(code: PurchasesErrorCode): List<String> {
            // Each error goes through the fragment's handler and a settle before the visible text
            // is read.
            fragment.handlePurchasesError(PurchasesError(code))
            settle()
            return texts()
        }
        val messages = listOf("The purchase could not be made", "You already own this", "No connection to the store; try again")
        // A pending payment shows none of the three error messages.
        assertTrue(shows(PurchasesErrorCode.PaymentPendingError).none { it in messages })
        assertTrue("No connection to the store; try again" in shows(PurchasesErrorCode.NetworkError))
        assertTrue("You already own this" in shows(PurchasesErrorCode.ReceiptAlreadyInUseError))
    }
}
