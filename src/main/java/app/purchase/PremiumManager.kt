/*
 * Keeps two unlock flags, premium and pro, as booleans in the app's shared settings and notifies
 * listeners when one is set. Listeners are held in a copy-on-write set, so notifying can run while
 * another thread adds or removes one.
 */
package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet
import settings.SettingsStore

/**
 * Which tiers this device has unlocked, kept in the app's settings. Only a result that billing
 * reports unlocks a tier; each unlock tells the registered listeners.
 */
class PremiumManager private constructor() {
    interface PremiumStateListener {
        /**
         * Called with 1 for premium or 2 for pro; this class always passes false for
         * shouldReconnect.
         */
        fun showLoading(state: Int, shouldReconnect: Boolean)
    }

    /**
     * A set, so adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<PremiumStateListener>()

    /** Registers [listener] until [owner] is destroyed. */
    fun addListener(owner: LifecycleOwner, listener: PremiumStateListener) {
        listeners.add(listener)
        // The observer stays on owner's lifecycle after it removes the listener.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }

    /**
     * False until an unlock has been stored.
     */
    fun isPremiumUnlocked() = preferences().getBoolean(KEY_PREMIUM, false)

    fun isProUnlocked() = preferences().getBoolean(KEY_PRO, false)

    fun unlockPremium() = unlock(KEY_PREMIUM, STATE_PREMIUM)

    fun unlockPro() = unlock(KEY_PRO, STATE_PRO)

    private fun unlock(key: String, state: Int) {
        // apply writes to disk later, but the in-memory value changes at once, so a read right
        // after sees true.
        preferences().edit().putBoolean(key, true).apply()
        // Listeners hear of the unlock only after the flag is stored.
        listeners.forEach { it.showLoading(state, false) }
    }

    private fun preferences() = SettingsStore.getInstance().preferences

    companion object {
        private const val KEY_PREMIUM = "key_premiumunlocked"
        private const val KEY_PRO = "key_prounlocked"
        private const val STATE_PREMIUM = 1
        private const val STATE_PRO = 2
        private val instance = PremiumManager()

        fun getInstance() = instance
    }
}
