/*
 * Keeps a forecast card's views in step with a ForecastViewModel and a WeatherViewModelData by
 * recording changes as bits in mDirtyFlags. The setters and the StateFlow callbacks routed through
 * o() only set bits under a lock. Later, c() takes and clears the whole mask, reads the current
 * flow values and settings, and rewrites only the view groups whose mask overlaps the taken bits.
 * Each flow is registered in c() under a local field id, and o() maps that id back to one bit, so
 * an emission dirties only the views built from that flow. k() sets the one bit that every mask
 * contains, which forces a full rebind on the next c().
 */
package app.ui.binding

import kotlinx.coroutines.flow.StateFlow
import O3.TextViewBindingAdapter
import androidx.core.view.OneShotPreDrawListener
import adapters.ViewBindingAdapters
import alerts.AlertData
import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanrarel.common.controls.IconControl
import com.lanrarel.common.controls.TextViewDrawableCompat
import com.lanrarel.simpleweather.controls.AspectRatioFrameLayout
import f0.DataBindingComponent
import f0.j_2
import f0.ViewDataBindingKtx
import formatting.TextBindingAdapters
import weatherdata.ForecastData
import model.WeatherViewModelData
import settings.AppSettings
import tasks.BindingAction
import imageutils.ImageBindingAdapters
import viewmodels.ForecastItemData
import viewmodels.ForecastViewModel

class ForecastBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    mLocalFieldCount: Int,
    headerLayout: LinearLayout,
    headerTitle: AppCompatTextView,
    bodyLayout: LinearLayout,
    leftIcon: AppCompatImageView,
    rightIcon: AppCompatImageView,
    ratioLayout: AspectRatioFrameLayout,
    spacer: Space,
    titleText: AppCompatTextView,
    subtitleText: AppCompatTextView,
    valueText: AppCompatTextView,
    unitText: AppCompatTextView,
    dividerView: TextViewDrawableCompat,
    footerLayout: LinearLayout,
    statusIcon: IconControl,
    footerView: TextViewDrawableCompat,
    footerText: AppCompatTextView,
    footerSubtext: AppCompatTextView,
) : WeatherDetailBinding(
    bindingComponent,
    root,
    mLocalFieldCount,
    headerLayout,
    headerTitle,
    bodyLayout,
    leftIcon,
    rightIcon,
    ratioLayout,
    spacer,
    titleText,
    subtitleText,
    valueText,
    unitText,
    dividerView,
    footerLayout,
    statusIcon,
    footerView,
    footerText,
    footerSubtext,
) {
    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 1, 2, 4 and 8
     * come from flow ids 0 to 3 in o(), 16 from setViewModel, 32 from setForecast and 64 from k().
     * Every mask tested in c() includes 64, while 0x2000 and 0x4000 only ever appear in c()'s
     * local copy.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    companion object {
        /**
         * Filled once, when the companion object is initialized, pairing two view ids with the
         * indices 16 and 17.
         */
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131362313, 16)
            viewsWithIds.put(2131362616, 17)
        }
    }

    /**
     * Replaces any pending bits with 64. Every mask in c() tests that bit, so the next pass
     * re-registers all four flows and rebinds every view group.
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        q()
    }

    /**
     * True from the moment a change is recorded until the next c() clears the mask.
     */
    override fun i(): Boolean =
        synchronized(this) {
            mDirtyFlags != 0L
        }

    /**
     * Receives the local field id that a flow was registered under in c(). A change reported with
     * fieldId 0 sets that flow's bit and returns true; any other fieldId leaves the mask untouched
     * and returns false.
     */
    override fun o(
        localFieldId: Int,
        fieldId: Int,
        `object`: Any?,
    ): Boolean {
        // The ids handled here must match the indices passed to ViewDataBindingKtx.updateStateFlowRegistration in c(). Field 3 is the items
        // list.
        when (localFieldId) {
            // Alert flow: bit 1, which falls only in the alert masks 0x61 and 0x67 of c().
            0 -> {
                `object` as StateFlow<*>?
                return onChangeField0(fieldId)
            }
            // Forecast data flow: bit 2 rebinds the text and footer group that is guarded by mask
            // 0x62.
            1 -> {
                `object` as StateFlow<*>?
                return onChangeField1(fieldId)
            }
            // Forecast item flow: bit 4 only refreshes leftIcon visibility, under mask 0x64.
            2 -> {
                `object` as StateFlow<*>?
                return onChangeField2(fieldId)
            }
            // Bit 8 falls only in mask 0x58, so an emission from the items flow just recomputes
            // headerLayout visibility.
            3 -> {
                `object` as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeField0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onChangeField2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    fun onChangeField1(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 16 lies only in mask 0x58. A new view model therefore re-registers its items flow and
     * recomputes header visibility, and leaves every forecast-driven view as it is.
     */
    override fun setViewModel(
        viewModel: WeatherViewModelData?,
    ) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        a(1)
        q()
    }

    /**
     * Bit 32 lies in masks 0x61, 0x62 and 0x64, but not in 0x58. A new forecast therefore
     * re-registers its alert, data and item flows and rebinds their views, while the items list is
     * not read again.
     */
    override fun setForecast(
        forecast: ForecastViewModel?,
    ) {
        mForecast = forecast
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        a(7)
        q()
    }

    /**
     * Reads and clears the pending mask in one locked step. A change recorded while this pass runs
     * sets fresh bits, and the next pass picks them up.
     */
    override fun c() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = mViewModel
        val forecast = mForecast

        // Example: after setForecast the mask is 32, and 32 and 0x61 gives 32. The alert setting
        // is read, and 0x4000 (enabled) or 0x2000 (disabled) is added to the local copy.
        val alertDirty = dirtyFlags and 0x61L
        val enabled: Boolean
        if (alertDirty != 0L) {
            enabled = AppSettings.isEnabled()
            if (alertDirty != 0L) {
                if (enabled) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
        } else {
            // This false never reaches a view, because the alert block that uses it is guarded by
            // the same 0x61 mask.
            enabled = false
        }

        // feature summary
        val featureDirty = dirtyFlags and 0x62L
        val summaryEnabled: Boolean
        if (featureDirty != 0L) {
            // A missing preference counts as true. The false in the other branch is never used,
            // because only the block guarded by the same 0x62 mask reads this value.
            summaryEnabled = AppSettings.preferences.getBoolean("key_feature_summary", true)
        } else {
            summaryEnabled = false
        }

        var list: List<*>? = null
        // Runs on bits 8, 16 or 64. It re-registers the view model's items flow under id 3 and
        // takes its current value. With no view model or no flow, list stays null.
        if ((dirtyFlags and 0x58L) != 0L) {
            val items = if (viewModel != null) viewModel.items else null
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, items)
            list = if (items != null) items.value as List<*>? else null
        }

        var alertData: AlertData? = null
        var forecastData: ForecastData? = null
        var iconShown = false
        // Mask 0x67 is the union of the three forecast masks below. Each flow is registered and
        // read only when its own bits are dirty; otherwise its local keeps its null or false start
        // value.
        if ((dirtyFlags and 0x67L) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val alertFlow = if (forecast != null) forecast.alertData else null
                // When no forecast is set, a null flow is passed and alertData stays null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, alertFlow)
                if (alertFlow != null) {
                    alertData = alertFlow.value as AlertData?
                }
            }
            if (featureDirty != 0L) {
                val dataFlow = if (forecast != null) forecast.forecastData else null
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, dataFlow)
                if (dataFlow != null) {
                    forecastData = dataFlow.value as ForecastData?
                }
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val itemFlow = if (forecast != null) forecast.forecastItem else null
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, itemFlow)
                val itemData = if (itemFlow != null) itemFlow.value as ForecastItemData? else null
                // False when the forecast, its item flow or the item value is null.
                iconShown = if (itemData != null) itemData.isIconShown() else false
            }
        }
        // Each field is null, and showFooter is false, unless the data flow was read in this pass.
        // They are only applied under mask 0x62, which is exactly when that read happens.
        val extra = forecastData?.extra
        val detail = forecastData?.detail
        val icon = forecastData?.icon
        val note = forecastData?.note
        val value = forecastData?.value
        val caption = forecastData?.caption
        val entries = forecastData?.entries
        val showFooter = forecastData?.showFooter ?: false
        val title = forecastData?.title
        val summary = forecastData?.summary

        // True only when the setting was enabled (bit 0x4000) and an alert value exists. For
        // example, an enabled setting with a null alert gives false.
        var showAlert = (dirtyFlags and 0x4000L) != 0L && alertData != null
        val alertBindDirty = dirtyFlags and 0x61L
        val leftIconTint: Int
        val dividerColor: Int
        val footerViewColor: Int
        val unitColor: Int
        val valueColor: Int
        val subtitleColor: Int
        val footerTextColor: Int
        val titleColor: Int
        // Every tinted view gets white in the alert state and the other color resource otherwise.
        // Each color is passed to j_2.g together with the view it is meant for.
        if (alertBindDirty != 0L) {
            if (!enabled) {
                showAlert = false
            }
            if (alertBindDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (showAlert) 22353152L else 11176576L)
            }
            if (showAlert) {
                titleColor = j_2.g(titleText, android.R.color.white)
            } else {
                titleColor = j_2.g(titleText, 2131099706)
            }
            if (showAlert) {
                unitColor = j_2.g(unitText, android.R.color.white)
            } else {
                unitColor = j_2.g(unitText, 2131099706)
            }
            if (showAlert) {
                footerTextColor = j_2.g(footerText, android.R.color.white)
            } else {
                footerTextColor = j_2.g(footerText, 2131099706)
            }
            if (showAlert) {
                subtitleColor = j_2.g(subtitleText, android.R.color.white)
            } else {
                subtitleColor = j_2.g(subtitleText, 2131099706)
            }
            if (showAlert) {
                valueColor = j_2.g(valueText, android.R.color.white)
            } else {
                valueColor = j_2.g(valueText, 2131099706)
            }
            if (showAlert) {
                leftIconTint = j_2.g(leftIcon, android.R.color.white)
            } else {
                leftIconTint = j_2.g(leftIcon, 2131099706)
            }
            if (showAlert) {
                dividerColor = j_2.g(dividerView, android.R.color.white)
            } else {
                dividerColor = j_2.g(dividerView, 2131099706)
            }
            if (showAlert) {
                footerViewColor = j_2.g(footerView, android.R.color.white)
            } else {
                footerViewColor = j_2.g(footerView, 2131099706)
            }
        } else {
            // These zeros only satisfy definite assignment. The color block below is guarded by
            // the same 0x61 mask, so they never reach a view.
            footerTextColor = 0
            unitColor = 0
            dividerColor = 0
            footerViewColor = 0
            showAlert = false
            subtitleColor = 0
            titleColor = 0
            valueColor = 0
            leftIconTint = 0
        }

        if ((dirtyFlags and 0x58L) != 0L) {
            val container: View = this.headerLayout
            val collection: Collection<*>? = list
            // Example: a list of three items shows headerLayout. An empty list, or null (no view
            // model, flow or value), hides it with GONE, so it takes no space.
            container.visibility = if (collection != null && !collection.isEmpty()) View.VISIBLE else View.GONE
        }

        // The alert state restyles the whole card. headerTitle gets the alert, the spacer's
        // visibility follows showAlert, every text view and the left icon take the chosen color,
        // and statusIcon's force-dark mode follows showAlert.
        if ((dirtyFlags and 0x61L) != 0L) {
            TextBindingAdapters.setAlert(headerTitle, alertData)
            leftIcon.setImageTintList(ColorStateList.valueOf(leftIconTint))
            ViewBindingAdapters.setVisible(this.spacer, showAlert)
            titleText.setTextColor(titleColor)
            subtitleText.setTextColor(subtitleColor)
            valueText.setTextColor(valueColor)
            unitText.setTextColor(unitColor)
            dividerView.setTextColor(dividerColor)
            statusIcon.setForceDarkMode(showAlert)
            footerView.setTextColor(footerViewColor)
            footerText.setTextColor(footerTextColor)
        }

        if ((0x62L and dirtyFlags) != 0L) {
            // summary feeds both bodyLayout and subtitleText.
            ViewBindingAdapters.bindText(bodyLayout, summary)
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(subtitleText, summary)
            TextViewBindingAdapter.setText(valueText, value)
            TextBindingAdapters.setEntries(unitText, entries)
            TextViewBindingAdapter.setText(dividerView, detail)
            ViewBindingAdapters.setVisible(footerLayout, showFooter)
            ImageBindingAdapters.setIcon(statusIcon, icon)
            TextViewBindingAdapter.setText(footerView, extra)
            TextViewBindingAdapter.setText(footerText, note)
            // A new one-shot listener is added on each rebind of this group. It runs once before
            // footerText next draws and then removes itself.
            OneShotPreDrawListener.add(footerText, BindingAction(18, footerText, footerText))
            // Called after setText with the same note, so it acts on footerText once the note is
            // already set.
            ViewBindingAdapters.bindFeatureText(footerText, summaryEnabled, note)
            TextViewBindingAdapter.setText(footerSubtext, caption)
            TextBindingAdapters.applyText(footerSubtext, caption)
        }

        if ((dirtyFlags and 0x64L) != 0L) {
            // leftIcon's visibility depends only on the forecast item flow (bits 4, 32 and 64),
            // apart from its tint, which comes from the alert state.
            ViewBindingAdapters.setVisible(leftIcon, iconShown)
        }
    }
}
