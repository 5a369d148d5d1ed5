/*
 * Binds the forecast StateFlow of a ForecastViewModel to the Beaufort card: the range description,
 * its icon, and a progress indicator whose max, progress and colour come from the details. Dirty
 * bits follow the AQI binding's scheme: 1 for a flow change via o(), 2 for a new model via
 * setViewModel and 4 for a full rebind via k(). c() acts only when one of these low three bits was
 * set. The card is GONE when the preference turns the feature off or when no details exist.
 */
package app.ui.binding;

import kotlinx.coroutines.flow.StateFlow;

import bindingutils.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanrarel.common.controls.IconControl;

import weatherdata.BeaufortDetails;
import weatherdata.BeaufortRange;
import weatherdata.ForecastData;
import f0.j_2;
import f0.ViewDataBindingKtx;
import imageutils.ImageBindingAdapters;
import viewmodels.ForecastViewModel;
import settings.AppSettings;

public final class BeaufortItemBinding extends BeaufortBinding {
    /**
     * One extra id maps to slot 4 of the five-slot array; slots 0 to 3 hold the card and the three
     * bound views.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public final MaterialCardView beaufortCard;
    /**
     * Starts at -1, marking everything dirty until the constructor's k() sets it to 4.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131361953, 4);
    }

    public BeaufortItemBinding(View view) {
        this(view, j_2.m(view, 5, null, VIEW_INDEXES));
    }

    // The layout is mapped once and its views are handed to the base binding.
    private BeaufortItemBinding(View view, Object[] bindings) {
        // Slot 2 is the label, slot 1 the icon and slot 3 the progress indicator, in the base
        // constructor's parameter order.
        super(null, view, (AppCompatTextView) bindings[2], (IconControl) bindings[1], (LinearProgressIndicator) bindings[3]);
        this.beaufortLabel.setTag(null);
        this.iconControl.setTag(null);
        this.windProgress.setTag(null);
        this.beaufortCard = (MaterialCardView) bindings[0];
        this.beaufortCard.setTag(null);
        s(view);
        // Schedules the first bind with bit 4.
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int index, Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        StateFlow flow = (StateFlow) obj;
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void c() {
        long j;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets changes made meanwhile set bits for
            // a later pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForecastViewModel forecastViewModel = this.viewModel;
        long bindDirty = j & 7L;
        boolean featureDisabled;
        int color;
        int max;
        String description;
        String icon;
        BeaufortDetails beaufortDetails;
        int progress;
        if (bindDirty != 0L) {
            // A missing preference counts as enabled.
            boolean beaufortEnabled = AppSettings.preferences.getBoolean("key_feature_beaufort", true);
            featureDisabled = !beaufortEnabled;
            if (bindDirty != 0L) {
                if (!beaufortEnabled) {
                    j |= 0x40L;
                } else {
                    j |= 0x20L;
                }
            }
            StateFlow forecastData = forecastViewModel != null ? forecastViewModel.forecastData : null;
            // Registers the current flow in slot 0, the slot o() handles; the flow is null when
            // there is no model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, forecastData);
            ForecastData data = forecastData != null ? (ForecastData) forecastData.getValue() : null;
            beaufortDetails = data != null ? data.beaufort : null;
            BeaufortRange beaufortRange;
            // Null details give max 0 and progress 0, so the indicator shows empty.
            if (beaufortDetails != null) {
                color = beaufortDetails.color;
                max = beaufortDetails.max;
                beaufortRange = beaufortDetails.range;
                progress = beaufortDetails.progress;
            } else {
                color = 0;
                progress = 0;
                max = 0;
                beaufortRange = null;
            }
            // The range may be null even when details exist; label and icon then get null.
            if (beaufortRange != null) {
                description = beaufortRange.description;
                icon = beaufortRange.icon;
            } else {
                icon = null;
                description = null;
            }
        } else {
            progress = 0;
            color = 0;
            icon = null;
            beaufortDetails = null;
            description = null;
            max = 0;
            featureDisabled = false;
        }
        // Bit 0x20 is set above only when the feature is enabled. So with the feature on, no
        // details hides the card, and details present gives hidden false and VISIBLE.
        boolean hidden = (0x20L & j) != 0L && beaufortDetails == null;
        long rebindDirty = j & 7L;
        int cardVisibility;
        if (rebindDirty != 0L) {
            if (featureDisabled) {
                hidden = true;
            }
            if (rebindDirty != 0L) {
                j |= hidden ? 16L : 8L;
            }
            cardVisibility = hidden ? View.GONE : View.VISIBLE;
        } else {
            cardVisibility = 0;
        }
        if ((j & 7L) != 0L) {
            BindingAdapters.setText(this.beaufortLabel, description);
            ImageBindingAdapters.setIcon(this.iconControl, icon);
            // Max is set before progress because a ProgressBar clamps progress to its current max;
            // for example, an old max of 5 would cut a new progress of 8 down to 5.
            this.windProgress.setMax(max);
            this.windProgress.setProgress(progress);
            this.windProgress.setIndicatorColor(color);
            this.beaufortCard.setVisibility(cardVisibility);
        }
    }

    @Override
    public final void setViewModel(ForecastViewModel forecastViewModel) {
        // The field is written before the dirty bit is set, so c() binds the new model.
        this.viewModel = forecastViewModel;
        synchronized (this) {
            // Bit 2 makes the next c() re-read the preference and re-register the flow.
            this.dirtyFlags |= 2L;
        }
        a(7);
        q();
    }
}
