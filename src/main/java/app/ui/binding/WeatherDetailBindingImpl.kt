/*
 * Binds a weather detail card's views to a ForecastViewModel and a WeatherViewModelData, recording
 * changes as bits in mDirtyFlags and applying them in c(). The setters and the flow callbacks in
 * o() only set bits under a lock. c() takes and clears the mask, re-registers and reads the flows
 * whose bits are set, and updates three view groups: header visibility from the items list, the
 * alert header together with ratioLayout, and the forecast text and footer. k() sets the one bit
 * that all masks share, so the next c() redoes everything.
 */
package app.ui.binding

import kotlinx.coroutines.flow.StateFlow
import O3.TextViewBindingAdapter
import androidx.core.view.OneShotPreDrawListener
import adapters.ViewBindingAdapters
import alerts.AlertData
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
import f0.ViewDataBindingKtx
import formatting.TextBindingAdapters
import weatherdata.ForecastData
import model.WeatherViewModelData
import settings.AppSettings
import tasks.BindingAction
import imageutils.ImageBindingAdapters
import viewmodels.ForecastViewModel

class WeatherDetailBindingImpl(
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
     * Pending bits, guarded by synchronized(this). Bits 1, 2 and 4 come from flow ids 0 to 2, 8
     * from setViewModel, 16 from setForecast and 32 from k(). Bits 0x40 and 0x80 only appear in
     * c()'s local copy.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131362265, 14)
            viewsWithIds.put(2131362616, 15)
        }
    }

    /**
     * Replaces the pending bits with 32, which masks 0x31, 0x32 and 0x2c all contain. The next c()
     * therefore re-registers all three flows and rebinds every group.
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        q()
    }

    override fun i(): Boolean =
        synchronized(this) {
            mDirtyFlags != 0L
        }

    /**
     * Each registered flow reports through its id, and only fieldId 0 marks a change. Example: an
     * alert emission arrives as id 0 and sets bit 1, and through mask 0x31 it rebinds only the
     * alert header and ratioLayout.
     */
    override fun o(
        localFieldId: Int,
        fieldId: Int,
        `object`: Any?,
    ): Boolean {
        // The ids handled here must match the indices passed to ViewDataBindingKtx.updateStateFlowRegistration in c(). Any other id is
        // ignored and returns false.
        when (localFieldId) {
            0 -> {
                `object` as StateFlow<*>?
                return onChangeField0(fieldId)
            }
            1 -> {
                `object` as StateFlow<*>?
                return onChangeField1(fieldId)
            }
            // Items flow: bit 4 falls only in mask 0x2c, so its emissions just recompute
            // headerLayout visibility.
            2 -> {
                `object` as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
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
     * Bit 8 lies only in the list mask 0x2c. A new view model therefore only re-registers its
     * items flow and updates header visibility.
     */
    override fun setViewModel(
        viewModel: WeatherViewModelData?,
    ) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        a(1)
        q()
    }

    /**
     * Bit 16 lies in the alert mask 0x31 and the data mask 0x32 but not in 0x2c, so the items list
     * is not read again.
     */
    override fun setForecast(
        forecast: ForecastViewModel?,
    ) {
        mForecast = forecast
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        a(7)
        q()
    }

    /**
     * Reads and clears the mask under the lock. Bits set by callbacks while this pass runs are
     * kept for the next pass.
     */
    override fun c() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = mViewModel
        val forecast = mForecast

        // When the alert bits are dirty, the setting is read once and recorded as 0x80 (enabled)
        // or 0x40 (disabled) in the local mask. The false default is only seen when the alert
        // block is skipped.
        val alertDirty = dirtyFlags and 0x31L
        val enabled: Boolean
        if (alertDirty != 0L) {
            enabled = AppSettings.isEnabled()
            if (alertDirty != 0L) {
                if (enabled) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
        } else {
            enabled = false
        }

        // feature summary
        val featureDirty = 0x32L and dirtyFlags
        val summaryEnabled: Boolean
        if (featureDirty != 0L) {
            // A missing preference defaults to true. The value is used only under the same 0x32
            // mask that reads the forecast data.
            summaryEnabled = AppSettings.preferences.getBoolean("key_feature_summary", true)
        } else {
            summaryEnabled = false
        }

        val listDirty = dirtyFlags and 0x2cL
        var list: List<*>? = null
        if (listDirty != 0L) {
            val items = if (viewModel != null) viewModel.items else null
            // Registered under id 2, which matches the inline branch in o(). A null view model or
            // flow leaves list null, and that hides the header.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, items)
            list = if (items != null) items.value as List<*>? else null
        }

        var alertData: AlertData? = null
        var forecastData: ForecastData? = null
        // Union of the alert and data masks. Each flow is registered and read only when its own
        // bits are dirty.
        if ((dirtyFlags and 0x33L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val alertFlow = if (forecast != null) forecast.alertData else null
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
        }
        // All null, and showFooter false, unless the data flow was read in this pass. They are
        // only applied under that same mask.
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

        val alertBindDirty = dirtyFlags and 0x31L
        // Example: an enabled setting, bit 0x80 and a non-null alert give true, while a disabled
        // setting or a null alert gives false. Inside this branch, 0x80 is set exactly when
        // enabled is true, so the two tests always agree.
        val showAlert =
            if (alertBindDirty != 0L) {
                if (!enabled) false else if ((dirtyFlags and 0x80L) != 0L) alertData != null else false
            } else {
                false
            }

        if (listDirty != 0L) {
            val container: View = this.headerLayout
            val collection: Collection<*>? = list
            // A non-empty list shows the header; a null or empty list gives GONE.
            container.visibility = if (collection != null && !collection.isEmpty()) View.VISIBLE else View.GONE
        }

        if (alertBindDirty != 0L) {
            TextBindingAdapters.setAlert(headerTitle, alertData)
            // ratioLayout's visibility follows showAlert, so it is shown only in the alert state.
            ViewBindingAdapters.setVisible(ratioLayout, showAlert)
        }

        if (featureDirty != 0L) {
            ViewBindingAdapters.bindText(bodyLayout, summary)
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(valueText, value)
            TextBindingAdapters.setEntries(unitText, entries)
            TextViewBindingAdapter.setText(dividerView, detail)
            ViewBindingAdapters.setVisible(footerLayout, showFooter)
            ImageBindingAdapters.setIcon(statusIcon, icon)
            TextViewBindingAdapter.setText(footerView, extra)
            TextViewBindingAdapter.setText(footerText, note)
            // A fresh one-shot pre-draw listener is added on each data rebind. It runs once before
            // footerText next draws and then removes itself.
            OneShotPreDrawListener.add(footerText, BindingAction(18, footerText, footerText))
            ViewBindingAdapters.bindFeatureText(footerText, summaryEnabled, note)
            TextViewBindingAdapter.setText(footerSubtext, caption)
            TextBindingAdapters.applyText(footerSubtext, caption)
        }
    }
}
