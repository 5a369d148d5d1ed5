/*
 * Builds a premium purchase screen backed by RevenueCat. When the view is created it shows a
 * progress bar and requests the customer info. On success it reveals both cards and loads packages
 * filtered by the active entitlements; on failure it logs the error and hands it to
 * PurchaseErrorLambda. Selecting a package, pressing button1 or checking a non-monthly toggle
 * reloads the pro offering. The binding and both adapters are lateinit and assigned in
 * onCreateView, so every loader must run after the view exists.
 */
package com.lanrarel.extras.premium

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.getCustomerInfoWith
import common.WeatherCoroutines
import databinding.PremiumBinding
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.purchase.OfferingsAdapter
import app.purchase.PackageAdapter
import app.purchase.PackageItemSelectListener
import app.purchase.PackageMapper
import app.purchase.PremiumManager
import app.purchase.PremiumStateListener
import app.purchase.PurchaseClickListener
import app.purchase.PurchaseErrorLambda
import settings.SettingsStore

class PremiumFragment : WeatherCoroutines() {
    internal lateinit var binding: PremiumBinding
    internal lateinit var offeringsAdapter: PackageAdapter
    private lateinit var premiumFeaturesAdapter: OfferingsAdapter
    internal var premiumEnabled: Boolean = false

    /**
     * Passes whether "pro" is among the active entitlements to the feature adapter's filter. It
     * then fills the package list from the "offerings_v5_10_premium" offering, or from the current
     * offering if that id is missing. If neither offering exists, the package list keeps its old
     * contents. For example, entitlements {"pro"} gives applyFilter(true).
     */
    internal suspend fun loadOfferingsForEntitlements(entitlements: Set<String>) {
        runCatching {
            val offerings = Purchases.sharedInstance.awaitOfferings()
            val hasProEntitlement = entitlements.contains("pro")

            premiumFeaturesAdapter.applyFilter(hasProEntitlement)
            (offerings.getOffering("offerings_v5_10_premium") ?: offerings.current)
                ?.availablePackages
                ?.let { packages ->
                    offeringsAdapter.submitList(packages.map {
                        PackageMapper.map(it, entitlements)
                    })
                }
        }.onFailure {
            if (it is PurchasesException) {
                handlePurchasesError(it.error)
            }
        }
    }

    /**
     * Re-submits the feature adapter's selected items as its whole list. It then replaces the
     * packages with those of the "offerings_v5_10_pro" offering, each mapped against an empty
     * entitlement set rather than the customer's.
     */
    internal suspend fun loadProOfferings() {
        runCatching {
            val offerings = Purchases.sharedInstance.awaitOfferings()
            premiumFeaturesAdapter.submitList(premiumFeaturesAdapter.selectedItems)
            offerings.getOffering("offerings_v5_10_pro")
                ?.availablePackages
                ?.let { packages ->
                    offeringsAdapter.submitList(packages.map {
                        PackageMapper.map(it, emptySet())
                    })
                }
        }.onFailure {
            if (it is PurchasesException) {
                handlePurchasesError(it.error)
            }
        }
    }

    /**
     * This call only reloads offerings and does not fetch new customer info. It is shared by the
     * package-select, button1 and toggle handlers.
     */
    internal fun launchCustomerInfoUpdate() {
        launchCoroutine {
            loadProOfferings()
        }
    }

    internal fun handlePurchasesError(error: PurchasesError) {
        Logger.writeLine(
            Log.ERROR,
            "%s: %s\nMsg: %s",
            "RevenueCat",
            error.message,
            error.underlyingErrorMessage
        )
        // The UI work is posted to the main dispatcher because this handler is reached from loader
        // coroutines as well as SDK callbacks.
        launchWithContext(Dispatchers.Main) {
            binding.progress.isGone = true
            PurchaseErrorLambda(error, this@PremiumFragment)()
        }
    }

    internal fun handleCustomerInfo(customerInfo: CustomerInfo) {
        launchWithContext(Dispatchers.Main) {
            binding.progress.isGone = true
            binding.card1.isVisible = true
            binding.card2.isVisible = true
            // Runs inside the main-context block, so the offerings fetch starts only after the
            // cards are shown.
            loadOfferingsForEntitlements(customerInfo.entitlements.active.keys)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If reading the setting throws, premium is treated as disabled.
        premiumEnabled = runCatching {
            SettingsStore.premiumEnabled().read()
        }.getOrDefault(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Both cards stay hidden until handleCustomerInfo succeeds; on error they remain hidden.
        binding.card2.isGone = true
        binding.card1.isGone = true

        binding.list1.setHasFixedSize(false)
        binding.list1.adapter = OfferingsAdapter().also {
            premiumFeaturesAdapter = it
        }

        binding.list2.setHasFixedSize(false)
        binding.list2.adapter = PackageAdapter(PackageAdapter.DIFF_CALLBACK).also {
            // Any package selection triggers a reload, whatever package or position is passed.
            it.itemSelectListener = PackageItemSelectListener { _, _ ->
                launchCustomerInfoUpdate()
            }
            offeringsAdapter = it
        }

        binding.button1.setOnClickListener {
            launchCustomerInfoUpdate()
        }

        binding.buttonRestore.setOnClickListener(PurchaseClickListener(this, 1))
        binding.buttonManage.setOnClickListener(PurchaseClickListener(this, 2))

        binding.button.setOnClickListener {
            // Resetting to monthly does not reload, because the checked listener ignores the
            // monthly id.
            binding.toggleGroup.check(R.id.monthly)
        }

        // This initial check happens before the listener is attached, so it fires nothing.
        binding.toggleGroup.check(R.id.monthly)

        // Unchecked events and the monthly button are skipped; only checking another button
        // reloads.
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked && checkedId != R.id.monthly) {
                launchCustomerInfoUpdate()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar stays visible until one of the two callbacks below hides it.
        binding.progress.visibility = View.VISIBLE
        // The listener is bound to the view lifecycle, not the fragment, so it is dropped when the
        // view is destroyed.
        PremiumManager.getInstance().addListener(viewLifecycleOwner, PremiumStateListener(this))

        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error ->
                handlePurchasesError(error)
            },
            onSuccess = { customerInfo ->
                handleCustomerInfo(customerInfo)
            }
        )
    }
}
